/*
 * Shows the word categories as a three-column grid read from the alphabets database, under a
 * toolbar with a two-part title and a back arrow, and loads a banner ad each time the screen
 * resumes. onCreate builds the view once: the toolbar first, then the grid, then the database
 * query whose list is handed to the adapter. Every exit path (the toolbar arrow, the home menu
 * item and system back) ends in onBackPressed, which finishes the screen with no transition and
 * sets EUGeneralHelper.is_show_open_ad to true.
 */
package com.norvonix.hindienglish.translator;

import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.adapters.WordCategoriesAdapter;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.classes.MainWordCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteAlphabetsDB;

import java.util.ArrayList;

public class WordCategoriesActivity extends AppCompatActivity {
    /**
     * Loaded in SetView before setUpActionBar runs, because the back arrow's click handler plays
     * it.
     */
    Animation push_animation;

    SQLiteAlphabetsDB dbHelper;

    RecyclerView rv_hindi_word;

    ArrayList<MainWordCategoryData> array_categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_word_categories);
        EUGeneralHelper.is_show_open_ad = true;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        setUpActionBar();

        rv_hindi_word = findViewById(R.id.word_cat_rv_data);
        // Lets the RecyclerView skip re-measuring itself when the adapter's contents change, since
        // its size comes from the layout rather than from the items.
        rv_hindi_word.setHasFixedSize(true);
        // Three columns: ten categories, for example, fill four rows (10 / 3 rounded up), with the
        // last row holding one item.
        rv_hindi_word.setLayoutManager(new GridLayoutManager(this, 3));

        dbHelper = new SQLiteAlphabetsDB(this);
        // The handle returned by openDataBase is closed at once, then openToWrite runs;
        // Get_main_word is called only after both.
        dbHelper.openDataBase().close();
        dbHelper.openToWrite();

        array_categories = dbHelper.Get_main_word();
        // The adapter receives the same list instance that is kept in array_categories.
        rv_hindi_word.setAdapter(new WordCategoriesAdapter(this, array_categories));
    }

    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        TextView txt_title_1 = findViewById(R.id.toolbar_txt_title_1);
        TextView txt_title_2 = findViewById(R.id.toolbar_txt_title_2);
        txt_title_1.setText(getResources().getString(R.string.lbl_header_word));
        txt_title_2.setText(getResources().getString(R.string.lbl_header_category));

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
        // The framework title is hidden because the two TextViews above show the heading, and the
        // up arrow is off because img_back handles going back.
        actionbar.setDisplayShowTitleEnabled(false);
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
        // Only the home item gets its own handling; every item, home included, is still passed to
        // the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the banner is requested again whenever the
        // screen returns to the foreground.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        RelativeLayout rel_ad_layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(WordCategoriesActivity.this, rel_ad_layout);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        // Passing zero for both animation resources turns off the exit transition.
        overridePendingTransition(0, 0);
    }

}
