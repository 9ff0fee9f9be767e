/*
 * Hosts a screen where the user fills a text view by speech recognition in English or Hindi, then
 * copies the text to the clipboard or clears it. The language toggle keeps the language field, the
 * is_eng_to_hindi flag and the two label views in step, and the speak button reads the language
 * field to pick the recognizer language. Recognized text comes back through onActivityResult under
 * REQ_CODE_SPEECH_INPUT. Leaving goes through onBackPressed, which hands off to an interstitial ad
 * manager created in SetView; a banner ad is requested again on every resume.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;

import java.util.ArrayList;

public class SpellCheckerActivity extends AppCompatActivity
{
    /**
     * Static handle to the current instance, assigned in SetView each time the screen is created,
     * so other code can reach this activity.
     */
    public static Activity spell_checker_activity;

    ClipboardManager clipboard;
    MyInterstitialAdsManagerID interstitialAdManager;
    RelativeLayout rel_from_lang, rel_select_translate, rel_speak, rel_to_lang;
    TextView txt_from_lang, txt_to_lang, txt_input;
    LinearLayout lin_copy, lin_reset;

    /**
     * Recognizer language code; it starts as English to match is_eng_to_hindi being true and the
     * English labels that SetView writes.
     */
    private String language = AppConstants.LANGUAGE_CODE_ENGLISH;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results under
     * any other request code fall through the switch untouched.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    Animation push_animation;
    /**
     * True means English is the source language; the translate toggle flips it together with
     * language.
     */
    boolean is_eng_to_hindi = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SetView();
    }

    /**
     * The layout must be set before the findViewById calls, and the views must be found before
     * SetEnglishSelectedView writes into txt_from_lang and txt_to_lang. The ad manager is created
     * here so that onBackPressed finds it non-null.
     */
    private void SetView()
    {
        setContentView(R.layout.activity_spell_checker);

        spell_checker_activity = this;

        EUGeneralHelper.is_show_open_ad = true;

        LoadInterstitialAd();

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        //setup actionbar
        setUpActionBar();

        // Uses the older android.text.ClipboardManager, whose setText puts plain text on the
        // clipboard.
        clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        rel_from_lang = findViewById(R.id.spell_check_from_lang);
        rel_select_translate = findViewById(R.id.spell_check_select_translate);
        rel_to_lang = findViewById(R.id.spell_check_rel_to_lang);
        txt_from_lang = findViewById(R.id.spell_check_lbl_from_lang);
        txt_to_lang = findViewById(R.id.spell_check_lbl_to_lang);
        txt_input = findViewById(R.id.spell_check_txt_input);
        lin_copy = findViewById(R.id.spell_check_lin_copy);
        lin_reset = findViewById(R.id.spell_check_lin_reset);
        rel_speak = findViewById(R.id.spell_check_rel_speak);

        SetEnglishSelectedView();

        rel_select_translate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each tap swaps direction and clears any existing input. For example, from
                // English it stores the Hindi code and sets the labels to Hindi then English; the
                // next tap restores English.
                if (is_eng_to_hindi)
                {
                    language = AppConstants.LANGUAGE_CODE_HINDI;
                    SetHindiSelectedView();
                    txt_input.setText("");
                    is_eng_to_hindi = false;

                } else
                {
                    language = AppConstants.LANGUAGE_CODE_ENGLISH;
                    SetEnglishSelectedView();

                    txt_input.setText("");

                    is_eng_to_hindi = true;
                }
            }
        });

        lin_copy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.startAnimation(push_animation);

                // An empty text view produces an error toast instead of putting an empty string on
                // the clipboard.
                if (txt_input.getText().toString().length() == 0)
                    EUGeneralClass.ShowErrorToast(SpellCheckerActivity.this, "There is no text to copy!");
                else
                {
                    clipboard.setText(txt_input.getText());

                    EUGeneralClass.ShowSuccessToast(SpellCheckerActivity.this, "Text copied successfully!");
                }
            }
        });

        lin_reset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.startAnimation(push_animation);

                txt_input.setText("");
            }
        });

        rel_speak.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both branches animate the button; the recognizer is asked for whichever language
                // the toggle currently selects.
                if (language.equals(AppConstants.LANGUAGE_CODE_HINDI))
                {
                    v.startAnimation(push_animation);

                    startVoiceInput(AppConstants.LANGUAGE_CODE_HINDI);
                } else
                {
                    v.startAnimation(push_animation);

                    startVoiceInput(AppConstants.LANGUAGE_CODE_ENGLISH);
                }
            }
        });
    }

    private void SetEnglishSelectedView()
    {
        txt_from_lang.setText(getString(R.string.lbl_english));

        txt_to_lang.setText(getString(R.string.lbl_hindi));
    }

    private void SetHindiSelectedView()
    {
        txt_from_lang.setText(getString(R.string.lbl_hindi));

        txt_to_lang.setText(getString(R.string.lbl_english));
    }

    /**
     * The toolbar shows its own two title views, so the built-in title and up arrow are turned
     * off. The back image calls onBackPressed, so it follows the same ad-then-finish path as the
     * system back key.
     */
    private void setUpActionBar()
    {
        // ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView txt_title_1 = findViewById(R.id.toolbar_txt_title_1);
        TextView txt_title_2 = findViewById(R.id.toolbar_txt_title_2);
        txt_title_1.setText(getResources().getString(R.string.lbl_header_spell));
        txt_title_2.setText(getResources().getString(R.string.lbl_header_checker));

        ImageView img_back = findViewById(R.id.tool_img_back);

        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.startAnimation(push_animation);

                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns this toolbar's action bar because setSupportActionBar ran
        // just before.
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.blank_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();

        // The home item is routed to the same onBackPressed path; every item still reaches the
        // superclass handler.
        if (id == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the system speech recognizer in free-form mode for the given language code. If no
     * activity can handle the intent, the exception is caught and the tap has no visible effect.
     */
    public void startVoiceInput(String language_code)
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language_code);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, Speak a Word");

        try
        {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);

        } catch (ActivityNotFoundException a)
        {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case REQ_CODE_SPEECH_INPUT:

                // A cancelled recognition or a missing result intent leaves the text unchanged.
                // Otherwise the first entry of the result list replaces the input unless it is
                // empty; for example, results ["hello", "hollow"] set "hello".
                if (resultCode == RESULT_OK && data != null)
                {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if (!result.get(0).equals(""))
                        txt_input.setText(result.get(0));
                }
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the foreground.
        AdMobConsent();
    }

    private void AdMobConsent()
    {
        LoadBannerAd();
    }

    private void LoadBannerAd()
    {
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);

        AdNetworkClass.ShowBannerAd(SpellCheckerActivity.this, ad_layout);
    }

    private void LoadInterstitialAd()
    {
        // The ad manager is bound to the other-tools interstitial id. Its success callback
        // finishes the screen through BackScreen and clears is_show_interstitial_ad; its failure
        // callback sets the flag back to true.
        interstitialAdManager = new MyInterstitialAdsManagerID(SpellCheckerActivity.this, EUGeneralHelper.ad_mob_interstitial_ad_id_other_tools)
        {
            @Override
            public void onSuccessInterstitialAd()
            {
                BackScreen();

                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            @Override
            public void onFailedInterstitialAd()
            {
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };
    }

    @Override
    public void onBackPressed()
    {
        // With a manager, showing the ad is requested and its success callback calls BackScreen;
        // without one, BackScreen runs at once and the flag is set to true. In both branches
        // super.onBackPressed then runs the default back handling, and
        // overridePendingTransition(0, 0) turns off the exit animation.
        if (interstitialAdManager != null)
            interstitialAdManager.ShowInterstitialAd(SpellCheckerActivity.this);
        else
        {
            BackScreen();

            EUGeneralHelper.is_show_interstitial_ad = true;
        }

        super.onBackPressed();

        overridePendingTransition(0, 0);
    }

    /**
     * Sets is_show_open_ad before finishing, and finishes without a transition animation.
     */
    private void BackScreen()
    {
        EUGeneralHelper.is_show_open_ad = true;

        finish();

        overridePendingTransition(0, 0);
    }
}
