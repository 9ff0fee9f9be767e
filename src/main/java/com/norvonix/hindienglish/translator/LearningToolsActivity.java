/*
 * Presents a menu of four learning sections, each opening its own activity, and shows ads around
 * it. SetView creates an interstitial ad manager before the views are wired, so it exists by the
 * first back press. Back press asks that manager to show its ad. Its success callback finishes the
 * screen and clears the shared interstitial flag, while its failure callback sets the flag. A
 * rectangle banner ad is requested on every resume.
 */
package com.norvonix.hindienglish.translator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;

public class LearningToolsActivity extends AppCompatActivity {

    LinearLayout lin_alphabets;
    LinearLayout lin_basic_learning;
    LinearLayout lin_sentences;
    LinearLayout lin_words;
    Animation push_animation;
    MyInterstitialAdsManagerID interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    /**
     * Initializing and setting data of the activity
     */
    private void SetView() {
        setContentView(R.layout.activity_learning_tools);
        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        // The manager is created before the views so that it is ready by the time the user can
        // press back.
        LoadInterstitialAd();
        setUpActionBar();

        lin_alphabets = findViewById(R.id.learning_tool_lin_alphabets);
        lin_basic_learning = findViewById(R.id.learning_tool_lin_basic);
        lin_words = findViewById(R.id.learning_tool_lin_words);
        lin_sentences = findViewById(R.id.learning_tool_lin_sentences);

        // Each row opens its section with an explicit Intent; this screen is not finished, so it
        // stays underneath the opened one.
        lin_alphabets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphabetsScreen();
            }
        });

        lin_basic_learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearningScreen();
            }
        });

        lin_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordsScreen();
            }
        });

        lin_sentences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SentencesScreen();
            }
        });

    }

    /**
     * show alphabet lesson screen
     */
    private void AlphabetsScreen() {
        Intent alphabets_screen = new Intent(this, AlphabetsActivity.class);
        startActivity(alphabets_screen);
    }

    /**
     * show basic learning category screen
     */
    private void LearningScreen() {
        Intent basic_learning = new Intent(this, LearnCategoryActivity.class);
        startActivity(basic_learning);
    }

    /**
     * show word category screen
     */
    private void WordsScreen() {
        Intent word_screen = new Intent(this, WordCategoriesActivity.class);
        startActivity(word_screen);
    }

    /**
     * show sentence lesson screen
     */
    private void SentencesScreen() {
        Intent sentence_screen = new Intent(this, SentencesActivity.class);
        startActivity(sentence_screen);
    }

    /**
     * Set up and initialize the ActionBar
     */
    private void setUpActionBar() {
        // Same toolbar setup as the other learning screens, but the title is always the fixed
        // learning tools header.
        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.lbl_header_learning_tools));

        ImageView mImgBack = findViewById(R.id.tool_img_back);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                onBackPressed();
            }
        });

        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden because toolbar_title shows the text, and the up arrow is
        // off because the back icon handles navigation.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Initializing the menu bar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Some operations for click the back button of action bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Some operation when the activity is resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the rectangle banner is requested again each time the screen
        // returns to the front.
        AdMobConsent();
    }

    /**
     * Loads the banner rectangle advertising
     */
    private void AdMobConsent() {
        LoadBannerRectangleAd();
    }

    /**
     * Here we can show and load the advertising
     */
    private void LoadBannerRectangleAd() {
        AdNetworkClass.ShowBannerRectangleAd(this, findViewById(R.id.ad_layout));
    }

    /**
     * Here we can load the interstitial advertising
     */
    private void LoadInterstitialAd() {
        // An anonymous subclass of the manager, built with the learn ad unit id from
        // EUGeneralHelper, that overrides both result callbacks.
        interstitialAdManager = new MyInterstitialAdsManagerID(this, EUGeneralHelper.ad_mob_interstitial_ad_id_learn) {
            @Override
            public void onSuccessInterstitialAd() {
                // On success the screen is finished through BackScreen and the shared interstitial
                // flag is set to false.
                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            @Override
            public void onFailedInterstitialAd() {
                // On failure only the flag is set to true; the screen is not finished by this
                // callback.
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };
    }

    /**
     * Some operations for click the back button
     */
    @Override
    public void onBackPressed() {
        // With a manager present the ad is requested; without one the screen finishes at once and
        // the flag is set to true, the same value the failure callback sets.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;
        }
        // The default back handling runs after both branches, and the zero resource ids that
        // follow turn off the exit transition.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Handing the back button action in this class
     */
    private void BackScreen() {
        // Restores the shared open-ad flag before finishing, and zero resource ids again suppress
        // the transition.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
