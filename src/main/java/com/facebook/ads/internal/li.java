/*
 * Decodes the PNG for an lh icon from the classpath into a Bitmap.
 */
package com.facebook.ads.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class li {

    // Each icon is a small PNG beside this class, named after the constant in lower case.
    public static Bitmap a(lh icon) {
        try (InputStream in = li.class.getResourceAsStream(icon.name().toLowerCase() + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Only closing the stream can throw here, because data that cannot be decoded makes
            // decodeStream return null rather than throw.
            return null;
        }
    }
}
