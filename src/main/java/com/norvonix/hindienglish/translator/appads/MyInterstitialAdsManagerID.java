package com.norvonix.hindienglish.translator.appads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial ad when created. The screen implements what happens after it: success
 * once the user closes a shown ad, failure when there is no ad to show.
 */
public abstract class MyInterstitialAdsManagerID {

    private InterstitialAd interstitial_ad;

    public MyInterstitialAdsManagerID(Activity activity, String ad_unit_id) {
        if (AdNetworkClass.CanRequestAds()) {
            InterstitialAd.load(activity, ad_unit_id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitial_ad = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    interstitial_ad = null;
                }
            });
        }
    }

    /**
     * An ad is shown once; a second call reports failure until a new manager loads another.
     */
    public void ShowInterstitialAd(Activity activity) {
        if (interstitial_ad == null) {
            onFailedInterstitialAd();
            return;
        }
        interstitial_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onSuccessInterstitialAd();
            }
        });
        interstitial_ad.show(activity);
        interstitial_ad = null;
    }

    public abstract void onSuccessInterstitialAd();

    public abstract void onFailedInterstitialAd();
}
