/*
 * Shows the daily words and sentences screen: a two-page pager with a toolbar, a banner ad that is
 * reloaded on every resume, and an interstitial ad on back. The pager and the two category headers
 * stay in step. Tapping a header moves the pager, and each selected page recolours the labels and
 * moves the dot marker. On back, any text-to-speech still speaking through
 * StartActivity.ttsManager is stopped first, then the interstitial manager is asked to show its
 * ad, or the screen finishes directly if there is no manager. A static reference to the running
 * instance is set in SetView and cleared in onDestroy.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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
import androidx.viewpager.widget.ViewPager;

import com.norvonix.hindienglish.translator.adapters.DailyViewPagerAdapter;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;

public class DailyWordsActivity extends AppCompatActivity {

    //Declare Variables
    public static Activity daily_words_activity;
    /**
     * Loaded once in SetView and started on the back icon each time it is tapped.
     */
    Animation push_animation;
    /**
     * Created in SetView through LoadInterstitialAd, so it is non-null for the rest of the
     * activity's life; while it is null, onBackPressed calls BackScreen instead.
     */
    MyInterstitialAdsManagerID interstitialAdManager;

    //Words and Sentence View Variables
    DailyViewPagerAdapter tab_pager_adapter;
    /**
     * Holds two pages: index 0 is the words list and index 1 the sentences list, as mapped in
     * onPageSelected.
     */
    ViewPager mViewPager;
    RelativeLayout rel_cat_words;
    RelativeLayout rel_cat_sentences;
    TextView lbl_cat_words;
    TextView lbl_cat_sentences;
    ImageView img_cat_words_dot;
    ImageView img_cat_sentences_dot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view, toolbar, ad and pager setup runs here once per creation.
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_daily_words);

        // Set before any other setup, and reset to null in onDestroy.
        daily_words_activity= this;

        //Set Ad Data
        EUGeneralHelper.is_show_open_ad = true;
        // The interstitial manager is built before the views, so the back icon can never reach
        // onBackPressed while the manager is still null.
        LoadInterstitialAd();

        //Animation Variables
        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        //Set ActionBar
        setUpActionBar();

        //Category Words
        rel_cat_words = findViewById(R.id.daily_words_rel_category_words);

        //Category Sentences
        rel_cat_sentences = findViewById(R.id.daily_words_rel_category_sentences);

        lbl_cat_words = findViewById(R.id.daily_words_lbl_category_words);

        lbl_cat_sentences = findViewById(R.id.daily_words_lbl_sentences);

        img_cat_words_dot = findViewById(R.id.daily_words_img_category_words_dot);

        img_cat_sentences_dot = findViewById(R.id.daily_words_img_category_sentences_dot);

        //Set View Pager Tab Intialization
        setupActionbarTab();
    }

    private void setupActionbarTab() {
        mViewPager = findViewById(R.id.daily_words_view_pager);

        // Create the adapter that will return a fragment for each tab
        tab_pager_adapter = new DailyViewPagerAdapter
                (getSupportFragmentManager(), EUGeneralHelper.array_web_tabs_title, EUGeneralHelper.web_total_tabs);

        // The adapter gets its tab titles and page count from EUGeneralHelper, so the number of
        // pages is not fixed in this class.
        mViewPager.setAdapter(tab_pager_adapter);

        //Set Default screen
        SetWordsView();

        // The listener is added after the first SetWordsView call, so the starting highlight comes
        // from that call and not from a page event.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                // Only pages 0 and 1 change the headers; any other index leaves the labels and
                // dots as they were.
                if(position==0)	{
                    SetWordsView();
                }
                else if(position==1){
                    SetSentencesView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        rel_cat_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager; the header recolouring then comes from onPageSelected.
                mViewPager.setCurrentItem(0);
            }
        });

        rel_cat_sentences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    private void SetWordsView()
    {
        // SetWordsView and SetSentencesView mirror each other, and each sets both labels and both
        // dots, so the result never depends on which page was shown before.
        lbl_cat_words.setTextColor(getResources().getColor(R.color.category_selected_text_color));
        lbl_cat_sentences.setTextColor(getResources().getColor(R.color.category_normal_text_color));

        img_cat_words_dot.setVisibility(View.VISIBLE);
        img_cat_sentences_dot.setVisibility(View.INVISIBLE);
    }

    private void SetSentencesView()
    {
        lbl_cat_words.setTextColor(getResources().getColor(R.color.category_normal_text_color));
        lbl_cat_sentences.setTextColor(getResources().getColor(R.color.category_selected_text_color));

        img_cat_words_dot.setVisibility(View.INVISIBLE);
        img_cat_sentences_dot.setVisibility(View.VISIBLE);
    }

    private void setUpActionBar() {

        //Set ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView lbl_toolbar_title_1 = findViewById(R.id.toolbar_txt_title_1);
        TextView lbl_toolbar_title_2 = findViewById(R.id.toolbar_txt_title_2);
        lbl_toolbar_title_1.setText(getResources().getString(R.string.lbl_header_word_sentences));
        lbl_toolbar_title_2.setText(getResources().getString(R.string.lbl_header_of_the_day));

        ImageView img_back = findViewById(R.id.tool_img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is started and onBackPressed runs at once, so the push plays while
                // the screen is leaving.
                v.startAnimation(push_animation);
                onBackPressed();
            }
        });

        // Set toolbar as actionbar
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // The built-in title is hidden because the two toolbar text views carry the header text
        // instead.
        ab.setDisplayShowTitleEnabled(false);

        //clean actionbar
        ab.setDisplayHomeAsUpEnabled(false);
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        //Handle clicks on the Home/Up button
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AdMobConsent only calls LoadBannerAd, so the banner is requested again on every resume.
        AdMobConsent();
    }

    private void AdMobConsent()
    {
        //Load Banner Ad
        LoadBannerAd();
    }

    private void LoadBannerAd()
    {
        //Set Banner ad in layout
        RelativeLayout linear_ad_layout_view = findViewById(R.id.ad_layout);
        // The banner is placed inside the ad_layout container of this screen.
        AdNetworkClass.ShowBannerAd(this,linear_ad_layout_view);
    }

    private void LoadInterstitialAd()
    {
        //Load Interstitial Ad
        interstitialAdManager = new MyInterstitialAdsManagerID(this,EUGeneralHelper.ad_mob_interstitial_ad_id_daily_words) {
            @Override
            public void onSuccessInterstitialAd() {
                String TAG = "Banner Activity";
                Log.e(TAG,"Interstitial Ad Success");
                // When the interstitial reports success, the activity finishes through BackScreen.
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {

            }
        };
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped before any ad is shown, so the audio does not go on over the ad or the
        // previous screen.
        StopTTS();
        if(interstitialAdManager!=null){
            interstitialAdManager.ShowInterstitialAd(this);
        }else {
            BackScreen();
        }

        super.onBackPressed();
        //set transition
        overridePendingTransition(0,0);
    }

    private void BackScreen()
    {
        // Raised again here, as it also is in SetView.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        //set transition
        overridePendingTransition(0,0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Speech is stopped on pause as well as on back and destroy, so leaving the screen in any
        // of these ways silences it.
        StopTTS();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StopTTS();
        // Cleared so the static field does not keep a destroyed activity.
        daily_words_activity = null;
    }

    private void StopTTS()
    {
        // ttsManager belongs to StartActivity and may be null here; stop is called only while it
        // is speaking.
        if(StartActivity.ttsManager!=null)
        {
            if(StartActivity.ttsManager.isSpeaking()){
                StartActivity.ttsManager.stop();
            }
        }
    }
}
