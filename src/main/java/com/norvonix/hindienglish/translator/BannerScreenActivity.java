package com.norvonix.hindienglish.translator;

import androidx.appcompat.app.AppCompatActivity;

import com.norvonix.hindienglish.translator.appads.AdNetworkClass;

/**
 * A screen with a banner in its ad_layout, asked for on every resume, that back simply leaves.
 */
public abstract class BannerScreenActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EUGeneralClass.BackScreen(this);
    }
}
