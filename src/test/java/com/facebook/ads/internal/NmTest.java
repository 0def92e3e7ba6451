/*
 * Robolectric test of nm.a. Child 0 of the row must be an ImageView, and child 1 a LinearLayout
 * holding a bold title plus, only when a subtitle is passed, a second TextView. The top padding
 * depends on which of the two cases applies.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NmTest {

    @Test
    public void rowShowsIconTitleAndOptionalSubtitle() {
        // Paddings are checked in pixels, so the expected dp values are scaled by the test
        // device's density and truncated: at density 1.5, 14.5 dp gives 21 px and 8 dp gives 12.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;

        nm titleOnly = new nm(RuntimeEnvironment.getApplication());
        titleOnly.a(lh.INFO_ICON, "Why this ad?", null);
        LinearLayout texts = (LinearLayout) titleOnly.getChildAt(1);
        TextView title = (TextView) texts.getChildAt(0);
        assertEquals(1, texts.getChildCount());
        assertEquals("Why this ad?", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals((int) (14.5 * density), titleOnly.getPaddingTop());
        // This passes only if the ImageView holds a BitmapDrawable whose bitmap was decoded.
        assertNotNull(((BitmapDrawable) ((ImageView) titleOnly.getChildAt(0)).getDrawable()).getBitmap());

        nm withSubtitle = new nm(RuntimeEnvironment.getApplication());
        withSubtitle.a(lh.HIDE_AD_ICON, "Hide ad", "See fewer ads like this");
        texts = (LinearLayout) withSubtitle.getChildAt(1);
        assertEquals(2, texts.getChildCount());
        assertEquals("See fewer ads like this", ((TextView) texts.getChildAt(1)).getText().toString());
        assertEquals((int) (8 * density), withSubtitle.getPaddingTop());
    }
}
