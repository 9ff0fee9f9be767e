/*
 * Puts AdMob ads into screen layouts: banner and medium rectangle views through one shared loader,
 * and native ads through an AdLoader. Every request first passes CanRequestAds; the containers are
 * made visible when an ad loads and hidden when loading fails. A single static native ad is kept
 * across screens and replaced by each new one, and a pause flag makes late arrivals be dropped.
 */
package com.norvonix.hindienglish.translator.appads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.FireBaseInitializeApp;

/**
 * Banner, rectangle and native ads of the screens. An ad container shows only while it holds an
 * ad; purchasers and users not installed from the Play Store get it hidden without a request.
 */
public class AdNetworkClass {

    private static NativeAd native_ad;
    private static boolean is_native_ad_paused = false;

    /**
     * IsAdPurchased is tested first, so for a purchaser the installer lookup, which also saves its
     * answer through FastSave, is skipped.
     */
    static boolean CanRequestAds() {
        return !FireBaseInitializeApp.IsAdPurchased() && FireBaseInitializeApp.IsGooglePlayUser();
    }

    public static void ShowBannerAd(Activity activity, RelativeLayout ad_layout) {
        LoadAdView(activity, ad_layout, AdSize.BANNER, EUGeneralHelper.ad_mob_banner_ad_id);
    }

    public static void ShowBannerRectangleAd(Activity activity, RelativeLayout ad_layout) {
        LoadAdView(activity, ad_layout, AdSize.MEDIUM_RECTANGLE, EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
    }

    private static void LoadAdView(Activity activity, final RelativeLayout ad_layout, AdSize ad_size, String ad_unit_id) {
        if (!CanRequestAds()) {
            ad_layout.setVisibility(View.GONE);
            return;
        }
        // A banner from an earlier resume is replaced, not stacked.
        for (int i = ad_layout.getChildCount() - 1; i >= 0; i--) {
            // The loop runs from the last child down so removing one does not shift the indices
            // still to be checked; children that are not AdView stay.
            if (ad_layout.getChildAt(i) instanceof AdView) {
                ad_layout.removeViewAt(i);
            }
        }
        AdView ad_view = new AdView(activity);
        ad_view.setAdSize(ad_size);
        ad_view.setAdUnitId(ad_unit_id);
        ad_view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is shown only once an ad has arrived, so no empty space appears
                // while loading.
                ad_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ad_layout.setVisibility(View.GONE);
            }
        });
        ad_layout.addView(ad_view);
        ad_view.loadAd(new AdRequest.Builder().build());
    }

    public static void ShowNativeAd(Activity activity, final FrameLayout native_frame, final RelativeLayout ad_layout,
                                    final NativeAdView native_ad_view) {
        if (!CanRequestAds()) {
            ad_layout.setVisibility(View.GONE);
            return;
        }
        // The flag is cleared at each request, so only a PauseNativeAd call after this one can
        // make the coming ad be dropped.
        is_native_ad_paused = false;
        AdLoader ad_loader = new AdLoader.Builder(activity, EUGeneralHelper.ad_mob_native_ad_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // An ad that arrives while its screen is paused is dropped.
                        if (is_native_ad_paused) {
                            ad.destroy();
                            return;
                        }
                        // The previous native ad, if any, is destroyed before the new one takes
                        // the static field, so only one is held at a time.
                        DestroyNativeAd();
                        native_ad = ad;
                        native_ad_view.setNativeAd(ad);
                        // Earlier content is removed so the frame holds just the one ad view.
                        native_frame.removeAllViews();
                        native_frame.addView(native_ad_view);
                        native_frame.setVisibility(View.VISIBLE);
                        ad_layout.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        ad_layout.setVisibility(View.GONE);
                    }
                })
                .build();
        ad_loader.loadAd(new AdRequest.Builder().build());
    }

    public static void PauseNativeAd() {
        // Only the flag is set; an ad already shown stays until DestroyNativeAd or the next loaded
        // ad replaces it.
        is_native_ad_paused = true;
    }

    public static void DestroyNativeAd() {
        if (native_ad != null) {
            native_ad.destroy();
            native_ad = null;
        }
    }
}
