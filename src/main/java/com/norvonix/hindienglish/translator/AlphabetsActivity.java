/*
 * Shows the Hindi alphabet screen: a three-page ViewPager of vowel, consonant and mixed-letter
 * fragments, with a row of category tabs above it. Tabs and pager stay in step both ways: tapping
 * a tab moves the pager, and swiping calls the same Set*View method, which colours the chosen
 * label, shows only its dot and sets the toolbar title. A banner ad is loaded into ad_layout on
 * every resume. The text-to-speech engine held statically by HindiVowelsAdapter is stopped on
 * pause and shut down when the screen is left or destroyed.
 */
package com.norvonix.hindienglish.translator;

import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvonix.hindienglish.translator.adapters.HindiVowelsAdapter;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.fragment.HindiConsonantsFragment;
import com.norvonix.hindienglish.translator.fragment.HindiMixFragment;
import com.norvonix.hindienglish.translator.fragment.HindiVowelsFragment;

public class AlphabetsActivity extends AppCompatActivity {

    TextView txt_toolbar_title;
    Animation push_animation;
    /**
     * One background, label and dot per category, in tab order alphabets, constant, mix letter;
     * the Set*View methods use all nine, so they must be found before any of those methods runs.
     */
    RelativeLayout rel_cat_alphabets, rel_cat_constant, rel_cat_mix_letter;
    TextView lbl_cat_alphabets, lbl_cat_constant, lbl_cat_mix_letter;
    ImageView img_cat_alphabets_dot, img_cat_constant_dot, img_cat_mix_letter_dot;
    ViewPager mViewPager;
    TabsAdapter tabs_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView() {
        // The content view must be set first, because every findViewById below searches this
        // layout.
        setContentView(R.layout.activity_alphabets);
        // Sets the shared flag on EUGeneralHelper to true, as BackScreen does again on exit.
        EUGeneralHelper.is_show_open_ad = true;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        // Runs before the category views are looked up so that txt_toolbar_title is assigned; the
        // header text it sets is replaced by SetAlphabetsView a few steps later.
        setUpActionBar();

        rel_cat_alphabets = findViewById(R.id.alphabets_rel_category_alphabets);
        rel_cat_constant = findViewById(R.id.alphabets_rel_category_constant);
        rel_cat_mix_letter = findViewById(R.id.alphabets_rel_category_mix_letter);
        lbl_cat_alphabets = findViewById(R.id.alphabets_lbl_category_alphabets);
        lbl_cat_constant= findViewById(R.id.alphabets_lbl_category_constant);
        lbl_cat_mix_letter= findViewById(R.id.alphabets_lbl_category_mix_letter);
        img_cat_alphabets_dot = findViewById(R.id.alphabets_img_category_alphabets_dot);
        img_cat_constant_dot = findViewById(R.id.alphabets_img_category_constant_dot);
        img_cat_mix_letter_dot = findViewById(R.id.alphabets_img_category_mix_letter_dot);
        mViewPager = findViewById(R.id.viewPager);

        tabs_adapter = new TabsAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(tabs_adapter);

        // The pager starts on page 0, so its tab is highlighted before any swipe or tap; this call
        // needs the labels and dots found above or it throws NullPointerException.
        SetAlphabetsView();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Swipes arrive here, and the matching Set*View call keeps the tab highlight and
                // toolbar title in step with the visible page.
                mViewPager.setCurrentItem(position);
                if (position == 0) {
                    SetAlphabetsView();
                } else if (position == 1) {
                    SetConstantView();
                } else if (position == 2) {
                    SetMixLetterView();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rel_cat_alphabets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SetAlphabetsView is called directly because tapping the tab of the page already
                // shown does not fire onPageSelected; when the page does change, onPageSelected
                // applies the same styling again.
                mViewPager.setCurrentItem(0);
                SetAlphabetsView();
            }
        });

        rel_cat_constant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the first tab, for page 1.
                mViewPager.setCurrentItem(1);
                SetConstantView();
            }
        });

        rel_cat_mix_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the first tab, for page 2.
                mViewPager.setCurrentItem(2);
                SetMixLetterView();
            }
        });

    }

    private void SetAlphabetsView() {
        // The field is assigned in setUpActionBar, which SetView runs before any Set*View call;
        // the check keeps the method usable on its own.
        if (txt_toolbar_title != null) {
            txt_toolbar_title.setText(getResources().getString(R.string.lbl_alphabets));
        }

        // Exactly one label gets the selected colour and one dot is VISIBLE; the others use
        // INVISIBLE rather than GONE, so they keep their space and the tab row does not shift.
        lbl_cat_alphabets.setTextColor(getResources().getColor(R.color.category_selected_text_color));
        lbl_cat_constant.setTextColor(getResources().getColor(R.color.category_normal_text_color));
        lbl_cat_mix_letter.setTextColor(getResources().getColor(R.color.category_normal_text_color));

        img_cat_alphabets_dot.setVisibility(View.VISIBLE);
        img_cat_constant_dot.setVisibility(View.INVISIBLE);
        img_cat_mix_letter_dot.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of SetAlphabetsView with page 1 marked as selected.
     */
    private void SetConstantView() {
        if (txt_toolbar_title != null) {
            txt_toolbar_title.setText(getResources().getString(R.string.lbl_constant));
        }

        lbl_cat_alphabets.setTextColor(getResources().getColor(R.color.category_normal_text_color));
        lbl_cat_constant.setTextColor(getResources().getColor(R.color.category_selected_text_color));
        lbl_cat_mix_letter.setTextColor(getResources().getColor(R.color.category_normal_text_color));

        img_cat_alphabets_dot.setVisibility(View.INVISIBLE);
        img_cat_constant_dot.setVisibility(View.VISIBLE);
        img_cat_mix_letter_dot.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of SetAlphabetsView with page 2 marked as selected.
     */
    private void SetMixLetterView() {
        if (txt_toolbar_title != null) {
            txt_toolbar_title.setText(getResources().getString(R.string.lbl_mix_letter));
        }

        lbl_cat_alphabets.setTextColor(getResources().getColor(R.color.category_normal_text_color));
        lbl_cat_constant.setTextColor(getResources().getColor(R.color.category_normal_text_color));
        lbl_cat_mix_letter.setTextColor(getResources().getColor(R.color.category_selected_text_color));

        img_cat_alphabets_dot.setVisibility(View.INVISIBLE);
        img_cat_constant_dot.setVisibility(View.INVISIBLE);
        img_cat_mix_letter_dot.setVisibility(View.VISIBLE);
    }

    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_toolbar_title = findViewById(R.id.toolbar_title);
        txt_toolbar_title.setText(getResources().getString(R.string.lbl_header_alphabets));
        final ImageView imgback = findViewById(R.id.tool_img_back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared push animation, loaded once in SetView, plays on the back icon as the
                // screen exits.
                v.startAnimation(push_animation);
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The custom toolbar_title view shows the title, so the built-in title and the up arrow
        // are turned off.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sends the toolbar home item through the same exit path as the back button, including the
        // speech shutdown.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so a banner request is made each time the
        // screen returns to the foreground.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        RelativeLayout rel_ad = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(AlphabetsActivity.this, rel_ad);
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the activity by default; StopTTS then releases the speech
        // engine, and BackScreen sets the flag and removes the exit animation.
        super.onBackPressed();
        StopTTS();
        BackScreen();
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        AlphabetsActivity.this.finish();
        // Zero for both the enter and exit animation resources means the screen change has no
        // transition animation.
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Here speech is only stopped, not shut down, so the same engine can still speak after the
        // activity resumes.
        if (HindiVowelsAdapter.text_to_speech != null) {
            HindiVowelsAdapter.text_to_speech.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StopTTS();
    }

    /**
     * The text-to-speech engine is a static field on HindiVowelsAdapter that the pages share. It
     * is stopped on pause and shut down on destroy and on back press, so this can run twice in
     * one exit. The null check covers the case where no page created an engine.
     */
    private void StopTTS() {
        if (HindiVowelsAdapter.text_to_speech != null) {
            HindiVowelsAdapter.text_to_speech.stop();
            HindiVowelsAdapter.text_to_speech.shutdown();
        }
    }

    public class TabsAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed at three to match the cases in getItem; raising it without adding a case would
         * make getItem return null.
         */
        int mNumOfTabs = 3;

        public TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment; FragmentStatePagerAdapter can destroy off-screen
            // pages and request them again, restoring their saved state.
            switch (position) {
                case 0:
                    return new HindiVowelsFragment();
                case 1:
                    return new HindiConsonantsFragment();
                case 2:
                    return new HindiMixFragment();
                default:
                    // ViewPager only requests positions below getCount, so with three tabs this
                    // branch is not reached.
                    return null;
            }
        }
    }
}
