/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served, every
 * load fails with "no fill".
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }
}
