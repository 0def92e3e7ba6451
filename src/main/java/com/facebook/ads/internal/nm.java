/*
 * Builds a horizontal row with a tinted square icon on the left and a vertical text column on the
 * right holding a title and, optionally, a subtitle. The constructor creates the fixed views once;
 * a(...) then fills them and sets the row's vertical padding, so it is called after construction.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class nm extends LinearLayout {

    /**
     * Each size is ld.b times a base number, truncated by the int cast; if ld.b were 2.0, these
     * come to 16, 29 and 40.
     */
    private static final int SMALL_PADDING = (int) (8 * ld.b);
    private static final int LARGE_PADDING = (int) (14.5 * ld.b);
    private static final int ICON_SIZE = (int) (20 * ld.b);

    /**
     * One params instance is shared by the text column, the title and every subtitle, so changing
     * it changes all of them.
     */
    public final static LinearLayout.LayoutParams a = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    private final ImageView icon;
    private final LinearLayout texts;
    private final TextView title;

    public nm(Context c) {
        super(c);

        icon = new ImageView(c);
        icon.setColorFilter(0xFF606770);
        LinearLayout.LayoutParams ivLayout = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        ivLayout.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(ivLayout);

        texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        // A left inset of twice SMALL_PADDING makes the gap between icon and text.
        texts.setPadding(SMALL_PADDING * 2, 0, 0, 0);
        texts.setLayoutParams(a);

        title = new TextView(c);
        ld.a(title, true, 16);
        title.setTextColor(0xFF1C1E21);
        texts.addView(title, a);

        setOrientation(LinearLayout.HORIZONTAL);
        addView(icon);
        addView(texts);
    }

    public void a(lh img, String titleStr, String subtitle) {
        icon.setImageBitmap(li.a(img));
        title.setText(titleStr);

        // Vertical padding is tighter when a subtitle line is shown
        int padding = LARGE_PADDING;
        if (!TextUtils.isEmpty(subtitle)) {
            TextView subTitleView = new TextView(getContext());
            ld.a(subTitleView, false, 14);
            subTitleView.setTextColor(0xFF606770);
            subTitleView.setText(subtitle);
            texts.addView(subTitleView, a);

            padding = SMALL_PADDING;
        }

        setPadding(0, padding, 0, padding);
    }

}
