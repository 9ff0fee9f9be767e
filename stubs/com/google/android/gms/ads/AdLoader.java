/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served, every
 * load fails with "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener ad_listener;

    private AdLoader(AdListener ad_listener) {
        this.ad_listener = ad_listener;
    }

    public void loadAd(AdRequest request) {
        if (ad_listener != null) {
            ad_listener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public static class Builder {
        private AdListener ad_listener;

        public Builder(Context context, String ad_unit_id) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            ad_listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(ad_listener);
        }
    }
}
