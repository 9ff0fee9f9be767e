/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served, every
 * load fails with "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener ad_listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize ad_size) {
        setMinimumHeight(ad_size.height);
    }

    public void setAdUnitId(String ad_unit_id) {
    }

    public void setAdListener(AdListener listener) {
        ad_listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (ad_listener != null) {
            ad_listener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}
