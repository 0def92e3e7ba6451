/*
 * Names the two icons, and li loads each one as a PNG by its lower-cased name.
 */
package com.facebook.ads.internal;

public enum lh {
    INFO_ICON,
    HIDE_AD_ICON
}
