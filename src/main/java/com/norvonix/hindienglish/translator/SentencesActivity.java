/*
 * Shows a vertical list of English–Hindi sentence categories read from a local SQLite database
 * through SQLiteAlphabetsDB and drawn by SentencesAdapter. Speech belongs to the adapter, which
 * keeps a static TextToSpeech field. This screen only stops that engine on pause, and stops and
 * shuts it down on back and on destroy. A banner ad is loaded into the ad layout on every resume.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.adapters.SentencesAdapter;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.classes.SentenceCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteAlphabetsDB;

import java.util.ArrayList;

public class SentencesActivity extends AppCompatActivity {

    ArrayList<SentenceCategoryData> category = new ArrayList<>();
    SQLiteAlphabetsDB dbHelper;
    RecyclerView rv_hindi_sentence;
    Animation push_animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_sentences);
        EUGeneralHelper.is_show_open_ad = true;
        push_animation = AnimationUtils.loadAnimation(SentencesActivity.this, R.anim.view_push);

        setUpActionBar();

        rv_hindi_sentence = findViewById(R.id.sentences_rv_data);

        // openDataBase() is called and its result closed at once. openToWrite() then opens the
        // connection that Get_english_hindi_sentence reads from.
        dbHelper = new SQLiteAlphabetsDB(this);
        dbHelper.openDataBase().close();
        dbHelper.openToWrite();

        // The query runs on the main thread inside SetView, and its list is handed directly to the
        // adapter.
        category = dbHelper.Get_english_hindi_sentence();

        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        rv_hindi_sentence.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SentencesActivity.this, LinearLayoutManager.VERTICAL, false);
        rv_hindi_sentence.setLayoutManager(layoutManager);
        SentencesAdapter adapter = new SentencesAdapter(SentencesActivity.this, category);
        rv_hindi_sentence.setAdapter(adapter);

    }

    private void setUpActionBar(){
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView tool_title = findViewById(R.id.toolbar_title);
        tool_title.setText(getResources().getString(R.string.lbl_header_sentences));

        ImageView imgBack = findViewById(R.id.tool_img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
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

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen requests a banner again.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        RelativeLayout rel_ad = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this, rel_ad);
    }

    @Override
    public void onBackPressed() {
        // The system back runs first, then speech is released and BackScreen finishes the activity
        // and sets the open-ad flag.
        super.onBackPressed();
        StopTTS();
        BackScreen();
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        SentencesActivity.this.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only stops playback and keeps the adapter's engine alive, so speech can be requested
        // again after resume without rebuilding it here.
        if (SentencesAdapter.text_to_speech != null) {
            SentencesAdapter.text_to_speech.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StopTTS();
    }

    /**
     * The speech engine is a static field owned by SentencesAdapter. It is stopped on pause and
     * released on destroy and on back.
     */
    private void StopTTS() {
        if(SentencesAdapter.text_to_speech != null) {
            SentencesAdapter.text_to_speech.stop();
            SentencesAdapter.text_to_speech.shutdown();
        }
    }
}
