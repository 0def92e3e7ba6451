package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class nm extends LinearLayout {

    private static final int b = (int) (8 * ld.b);
    private static final int c = (int) (14.5 * ld.b);
    private static final int d = (int) (20 * ld.b);

    public final static LinearLayout.LayoutParams a = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    private final ImageView f;
    private final LinearLayout e;
    private final TextView g;

    public nm(Context c) {
        super(c);

        f = new ImageView(c);
        f.setColorFilter(0xFF606770);
        LinearLayout.LayoutParams ivLayout = new LinearLayout.LayoutParams(d, d);
        ivLayout.gravity = Gravity.CENTER_VERTICAL;
        f.setLayoutParams(ivLayout);

        e = new LinearLayout(c);
        e.setOrientation(LinearLayout.VERTICAL);
        e.setPadding(b * 2, 0, 0, 0);
        e.setLayoutParams(a);

        g = new TextView(c);
        ld.a(g, true, 16);
        g.setTextColor(0xFF1C1E21);
        e.addView(g, a);

        setOrientation(LinearLayout.HORIZONTAL);
        addView(f);
        addView(e);
    }

    public void a(lh img, String titleStr, String subtitle) {
        f.setImageBitmap(li.a(img));
        g.setText(titleStr);

        // Vertical padding is tighter when a subtitle line is shown
        int padding = c;
        if (!TextUtils.isEmpty(subtitle)) {
            TextView subTitleView = new TextView(getContext());
            ld.a(subTitleView, false, 14);
            subTitleView.setTextColor(0xFF606770);
            subTitleView.setText(subtitle);
            e.addView(subTitleView, a);

            padding = b;
        }

        setPadding(0, padding, 0, padding);
    }

}
