/*
 * Lists the words of one category, named by the "sub_cat" intent extra, in a vertical list filled
 * from the alphabets database, with the category name as the toolbar title. An interstitial ad
 * manager is created first in SetView; pressing back asks it to show the ad, and its success
 * callback finishes the screen. The speech engine lives in WordsAdapter's static field, and this
 * screen stops it on pause and shuts it down on destroy.
 */
package com.norvonix.hindienglish.translator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.adapters.WordsAdapter;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;
import com.norvonix.hindienglish.translator.classes.WordCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteAlphabetsDB;

import java.util.ArrayList;

public class WordsActivity extends AppCompatActivity {
    Animation push_animation;

    SQLiteAlphabetsDB dbHelper;

    /**
     * Static, so it holds the last category opened until another WordsActivity replaces it.
     */
    public static String category_name;
    ArrayList<WordCategoryData> category = new ArrayList<>();

    RecyclerView rv_subWord;

    MyInterstitialAdsManagerID interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_cat_words);
        EUGeneralHelper.is_show_open_ad = true;

        // Created before anything else in SetView, so the manager already exists when back is
        // pressed.
        LoadInterstitialAd();
        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        dbHelper = new SQLiteAlphabetsDB(this);
        // The handle returned by openDataBase is closed at once, then openToWrite runs, and
        // Get_sub_cat is called only after both.
        dbHelper.openDataBase().close();
        dbHelper.openToWrite();

        Intent intent = getIntent();
        // The intent must carry "sub_cat": the value is used for the query and later has length()
        // called on it in setUpActionBar.
        category_name = intent.getStringExtra("sub_cat");
        category = dbHelper.Get_sub_cat(category_name);

        // Runs after category_name is read, because the title depends on it.
        setUpActionBar();

        rv_subWord = findViewById(R.id.cat_word_rv_data);
        rv_subWord.setHasFixedSize(true);
        // Vertical and not reversed, so words appear top to bottom in the order Get_sub_cat
        // returns them.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(WordsActivity.this, LinearLayoutManager.VERTICAL, false);
        rv_subWord.setLayoutManager(layoutManager);
        rv_subWord.setAdapter(new WordsAdapter(WordsActivity.this, category));
    }

    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        TextView txt_title_1 = findViewById(R.id.toolbar_title);
        // An empty name falls back to the generic words label; for example, "Fruits" becomes the
        // title, while "" shows lbl_header_words.
        if (category_name.length() > 0) {
            txt_title_1.setText(category_name);
        } else {
            txt_title_1.setText(getResources().getString(R.string.lbl_header_words));
        }

        ImageView img_back = findViewById(R.id.tool_img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(false);
        // The framework title is hidden because toolbar_title shows the heading; img_back takes
        // the place of the up arrow.
        actionbar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again whenever the screen returns to
        // the foreground.
        AdMobConsent();
    }


    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        RelativeLayout rel_ad_layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(WordsActivity.this, rel_ad_layout);
    }

    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManagerID(WordsActivity.this, EUGeneralHelper.ad_mob_interstitial_ad_id_words_category) {
            @Override
            public void onSuccessInterstitialAd() {
                Log.e("Banner Activity", "Interstitial Ad Success");
                // When the ad succeeds, this callback finishes the screen and clears
                // is_show_interstitial_ad.
                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            @Override
            public void onFailedInterstitialAd() {
                // When loading or showing fails, the flag is set to true and the screen is not
                // finished here.
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };

    }

    @Override
    public void onBackPressed() {
        if (interstitialAdManager != null) {
            // With a manager present, finishing is left to the ad's success callback; without one,
            // the screen finishes right away.
            interstitialAdManager.ShowInterstitialAd(WordsActivity.this);
        } else {
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;
        }

        // Runs in both branches, followed by an exit with no transition animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (WordsAdapter.text_to_speech != null) {
            // Only stops the adapter's speech, keeping the engine alive across pause.
            WordsAdapter.text_to_speech.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StopTTS();
    }

    /**
     * The speech engine belongs to WordsAdapter's static field. This screen stops it on pause and
     * shuts it down on destroy, so Speak still works after coming back.
     */
    private void StopTTS() {
        if (WordsAdapter.text_to_speech != null) {
            WordsAdapter.text_to_speech.stop();
            WordsAdapter.text_to_speech.shutdown();
        }
    }

}
