/*
 * Offers three links: the rating page built from the rate URL and this package name, the privacy
 * policy page, and the licence screen. An interstitial ad is loaded when the screen opens and
 * offered on back.
 */
package com.norvonix.hindienglish.translator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;

/**
 * Rate the app, read the privacy policy, or see the licences of the libraries used.
 */
public class InfoActivity extends BannerScreenActivity {

    Animation push_animation;
    MyInterstitialAdsManagerID interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        EUGeneralHelper.is_show_open_ad = true;
        LoadInterstitialAd();
        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        EUGeneralClass.SetUpToolbar(this, getString(R.string.lbl_header_info), push_animation);

        findViewById(R.id.info_rel_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package name is appended to EUGeneralHelper.rate_url to form the app's own
                // page address.
                OpenUrl(EUGeneralHelper.rate_url + getPackageName());
            }
        });

        findViewById(R.id.info_rel_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenUrl(EUGeneralHelper.privacy_policy_url);
            }
        });

        findViewById(R.id.info_rel_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InfoActivity.this, LicenseActivity.class));
            }
        });
    }

    /**
     * The link opens in whatever app handles ACTION_VIEW for the address.
     */
    private void OpenUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Failure does nothing here, because onBackPressed leaves the screen by itself; success runs
     * BackScreen once the shown ad is closed.
     */
    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManagerID(this, EUGeneralHelper.ad_mob_interstitial_ad_id_info) {
            @Override
            public void onSuccessInterstitialAd() {
                EUGeneralClass.BackScreen(InfoActivity.this);
            }

            @Override
            public void onFailedInterstitialAd() {
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The ad is offered before super.onBackPressed, which leaves the screen through
        // BannerScreenActivity; with no loaded ad this is the only way out.
        interstitialAdManager.ShowInterstitialAd(this);
        super.onBackPressed();
    }
}
