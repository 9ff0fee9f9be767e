/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served, every
 * load fails with "no fill".
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
