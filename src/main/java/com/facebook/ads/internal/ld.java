/*
 * Holds the system display density for pixel sums, and styles a TextView with a size in sp that is
 * either bold or normal.
 */
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class ld {

    public static final float b = Resources.getSystem().getDisplayMetrics().density;

    public static void a(TextView textView, boolean bold, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
