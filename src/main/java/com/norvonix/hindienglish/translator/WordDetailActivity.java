/*
 * Shows one word with its Hindi form and meaning, taken from static fields on EUGeneralHelper, and
 * lets the user hear it through text-to-speech or share it as plain text. The speech engine is
 * created in SetView and reports back through onInit, which sets a hi-IN voice at a slow rate and
 * then speaks whatever speech_text holds. The speech button builds speech_text and calls speakOut;
 * the share button builds share_text and opens a chooser. Pause only stops speech and pauses the
 * native ad, while destroy and back shut the engine down; the native ad is inflated and shown
 * again on each resume.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;

import java.util.Locale;

public class WordDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Static handle to the running instance, assigned in SetView so that other code can reach this
     * screen.
     */
    public static Activity word_detail_activity;
    Animation push_animation;

    TextView txt_word;
    TextView txt_word_hindi;
    TextView txt_word_meaning;

    RelativeLayout rel_speech;
    RelativeLayout rel_share;

    /**
     * Built fresh on each tap of the speech button; onInit also reads it when the engine finishes
     * starting.
     */
    String speech_text;
    String share_text;

    TextToSpeech text_to_speech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_word_detail);
        // Assigned on every creation, so it always points to the newest instance.
        word_detail_activity = WordDetailActivity.this;
        EUGeneralHelper.is_show_open_ad = true;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        setUpActionBar();

        // The engine starts asynchronously and calls onInit on this activity once it is ready or
        // has failed.
        text_to_speech = new TextToSpeech(this, this);

        txt_word = findViewById(R.id.word_detail_txt_word);
        txt_word_hindi = findViewById(R.id.word_detail_txt_word_hindi_equivalent);
        txt_word_meaning = findViewById(R.id.word_detail_txt_word_meaning);

        rel_speech = findViewById(R.id.word_detail_rel_speech);
        rel_share = findViewById(R.id.word_detail_rel_share);

        // All three fields are trimmed, so each must be non-null when the screen is created.
        txt_word.setText(EUGeneralHelper.word.trim());
        txt_word_hindi.setText(EUGeneralHelper.word_hindi.trim());
        txt_word_meaning.setText(EUGeneralHelper.word_meaning.trim());

        rel_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);

                // For word "Apple", Hindi form "Seb" and meaning "a fruit", this reads "The Word
                // is Apple and The Pronunciation is Seb and The meaning is a fruit".
                speech_text = "The Word is " + EUGeneralHelper.word.trim() + " and The " +
                        "Pronunciation is " + EUGeneralHelper.word_hindi.trim() + " and The " +
                        "meaning is "
                        + EUGeneralHelper.word_meaning.trim();
                speakOut();
            }
        });

        rel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For word "Apple" and meaning "a fruit", this produces word_header, "Apple", a
                // blank line, "Meaning", then "a fruit", each on its own line.
                share_text = EUGeneralHelper.word_header.trim() + "\n" +
                        EUGeneralHelper.word.trim() + "\n\n" +
                        "Meaning" + "\n" +
                        EUGeneralHelper.word_meaning.trim();
                ShareText();
            }
        });

    }

    private void ShareText() {
        // The text is trimmed here and again when it is put into the intent, so leading or
        // trailing whitespace from word_header or word_meaning never reaches the receiving app.
        share_text = share_text.trim();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, share_text.trim());
        // The chooser lets the user pick any app that accepts text/plain, with "Share via" as its
        // title.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        TextView txt_title_1 = findViewById(R.id.toolbar_txt_title_1);
        TextView txt_title_2 = findViewById(R.id.toolbar_txt_title_2);
        txt_title_1.setText(getResources().getString(R.string.lbl_header_word));
        txt_title_2.setText(getResources().getString(R.string.lbl_header_details));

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
        // The framework title is hidden because the two TextViews show the heading; img_back takes
        // the place of the up arrow.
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
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void speakOut() {
        // API 21 and later use the overload that takes a Bundle and an utterance id, both null
        // here; older devices use the HashMap overload. QUEUE_FLUSH drops any speech in progress,
        // so repeated taps restart instead of queueing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            text_to_speech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            text_to_speech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale("hi", "IN");
            // The language result is kept so it can be checked only after pitch and rate are
            // applied; setPitch(1) is normal pitch and 0.6 is slower than the default rate of 1.0.
            int result = text_to_speech.setLanguage(locale);
            text_to_speech.setPitch(1);
            text_to_speech.setSpeechRate(0.6f);

            // Missing voice data or an unsupported locale is only logged, and nothing is spoken.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
            } else {
                // Speaks right away with the current speech_text once the engine is ready.
                speakOut();
            }

        } else {
            Log.e("TTS", "Initialization Failed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadNativeAd();
    }

    private void LoadNativeAd() {
        RelativeLayout rel_ad_layout = findViewById(R.id.ad_layout);
        FrameLayout native_ad_layout = findViewById(R.id.native_ad_layout);
        // A new NativeAdView is inflated without a parent on each resume and handed to
        // AdNetworkClass together with both containers.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        AdNetworkClass.ShowNativeAd(WordDetailActivity.this, native_ad_layout, rel_ad_layout, nativeAdView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (text_to_speech != null) {
            // The engine is only stopped here, not shut down, so speech still works once the
            // screen resumes.
            text_to_speech.stop();
        }
        AdNetworkClass.PauseNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is shut down after the superclass call, and then the native ad is destroyed
        // through AdNetworkClass.
        StopTTS();
        AdNetworkClass.DestroyNativeAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Speech is shut down before BackScreen finishes the screen.
        StopTTS();
        BackScreen();
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Runs from back and destroy; pause only stops the speech. stop() cuts off the current speech
     * before shutdown() releases the engine.
     */
    private void StopTTS() {
        if (text_to_speech != null) {
            text_to_speech.stop();
            text_to_speech.shutdown();
        }
    }

}
