/*
 * Lets the user type or paste English or Hindi text and hear it spoken by the platform
 * TextToSpeech engine. Two fields, is_eng_to_hindi and selected_lang, change only in the swap
 * listener. Together they decide three things: which keyboard a tap raises (the system soft
 * keyboard for English, the app's CustomKeyboard for Hindi), which clipboard text paste accepts,
 * and which Locale speech uses. Each speak request releases the previous engine, builds a new one
 * and speaks only after its asynchronous init succeeds. Back hides the custom keyboard if it is
 * showing; otherwise it hands off to the interstitial manager, whose success callback finishes the
 * screen.
 */
package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.content.ClipboardManager;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;

import java.util.Locale;

public class PronunciationActivity extends AppCompatActivity {

    EditText et_input_text;
    RelativeLayout rel_pronunciation;
    LinearLayout lin_paste, lin_reset;
    RelativeLayout rel_select_translate, rel_from_lang, rel_to_lang;

    TextView txt_from_lang, txt_to_lang;
    /**
     * Paired with selected_lang: true goes with the English code and false with the Hindi code.
     * The swap listener is the only place that flips either field.
     */
    boolean is_eng_to_hindi = true;
    Animation push_animation;
    /**
     * Selects the keyboard and the paste rule, and becomes the Locale for speech. It starts as
     * English to match the labels that SetView sets.
     */
    String selected_lang = AppConstants.LANGUAGE_CODE_ENGLISH;
    /**
     * Holds the engine from the latest speak request, or null before the first one. StopTTS stops
     * and shuts the engine down but leaves the field set.
     */
    TextToSpeech text_to_speech;

    CustomKeyboard mCustomKeyboard;
    CustomKeyboard.OnKeyboardStateChangedListener mKeyboardStateChangeListener;

    /**
     * Static handle to the most recently created instance, assigned in SetView.
     */
    public static Activity pronunciation_activity;
    MyInterstitialAdsManagerID interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView() {
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_pronounce_check);

        pronunciation_activity = PronunciationActivity.this;
        EUGeneralHelper.is_show_open_ad = true;

        LoadInterstitialAd();

        push_animation = AnimationUtils.loadAnimation(PronunciationActivity.this, R.anim.view_push);
        setUpActionBar();

        et_input_text = findViewById(R.id.check_pronounce_et_input_text);

        // Puts the cursor after any text the field already holds.
        et_input_text.setSelection(et_input_text.getText().length());
        et_input_text.requestFocus();

        rel_pronunciation = findViewById(R.id.check_pronounce_rel_pronounce);
        lin_paste = findViewById(R.id.check_pronounce_lin_paste);
        lin_reset = findViewById(R.id.check_pronounce_lin_reset);
        rel_from_lang = findViewById(R.id.check_pronounce_from_lang);
        rel_select_translate = findViewById(R.id.check_pronounce_select_translate);
        rel_to_lang = findViewById(R.id.check_pronounce_rel_to_lang);

        txt_from_lang = findViewById(R.id.check_pronounce_lbl_from_lang);
        txt_to_lang = findViewById(R.id.check_pronounce_lbl_to_lang);

        txt_from_lang.setText(getString(R.string.lbl_english));
        txt_to_lang.setText(getString(R.string.lbl_hindi));


        //Custom keyboard use for hindi text
        mKeyboardStateChangeListener = new CustomKeyboard.OnKeyboardStateChangedListener() {
            @Override
            public void OnDisplay(View view, KeyboardView keyboardView) { }

            @Override
            public void OnHide(KeyboardView view) { }
        };

        mCustomKeyboard = new CustomKeyboard(this, mKeyboardStateChangeListener);

        et_input_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Keeps parent containers from stealing the gesture while the finger is on the
                // field, so the field can scroll its own text. ACTION_UP hands interception back.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Only the finger lift picks a keyboard. Returning true consumes the up event so
                // the EditText's own tap handling does not run. Every other event returns false
                // and reaches the EditText as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (selected_lang.equalsIgnoreCase(AppConstants.LANGUAGE_CODE_ENGLISH)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    else {
                        // In Hindi mode a tap toggles the custom keyboard: a visible one is hidden
                        // and a hidden one is shown. In both branches the system keyboard is
                        // hidden first and the window is set to always hidden, so only the custom
                        // keys appear.
                        if (mCustomKeyboard.isCustomKeyboardVisible()) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);
                            try {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                mCustomKeyboard.hideCustomKeyboard();
                            }
                            catch (Exception ex) { ex.toString(); }
                        }
                        else {

                            InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);
                            try {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                mCustomKeyboard.showCustomKeyboard(v);
                            } catch (Exception ex) {
                                ex.toString();
                            }
                        }
                        // Hides the system keyboard once more using the touched view's window
                        // token, after the custom keyboard has been shown or hidden.
                        if (v!=null) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });


        rel_select_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swapping clears the input, because existing text belongs to the old language.
                // Switching to Hindi hides the system keyboard. Switching to English hides the
                // custom keyboard if it is visible.
                if (is_eng_to_hindi) {

                    selected_lang = AppConstants.LANGUAGE_CODE_HINDI;

                    txt_from_lang.setText(AppConstants.LANGUAGE_HINDI);
                    txt_to_lang.setText(AppConstants.LANGUAGE_ENGLISH);
                    is_eng_to_hindi = false;

                    et_input_text.setText("");

                    //hide soft key board
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_input_text.getWindowToken(),0);
                }
                else {

                    selected_lang = AppConstants.LANGUAGE_CODE_ENGLISH;

                    txt_from_lang.setText(AppConstants.LANGUAGE_ENGLISH);
                    txt_to_lang.setText(AppConstants.LANGUAGE_HINDI);
                    is_eng_to_hindi = true;

                    et_input_text.setText("");

                    if(mCustomKeyboard.isCustomKeyboardVisible()){
                        try {
                            mCustomKeyboard.hideCustomKeyboard();
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                }
            }
        });

        rel_pronunciation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input_text = et_input_text.getText().toString();
                // A blank field shows a toast instead of creating a speech engine.
                if(input_text.length() > 0){
                    TextToSpeech(input_text);
                }
                else {
                    EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "There is no text for speech!");
                }
            }
        });

        lin_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);

                // English paste accepts text only if it contains at least one Latin letter a–z or
                // A–Z, on any line. For example, "HELLO" passes and "नमस्ते" is rejected.
                if (selected_lang.equals(AppConstants.LANGUAGE_CODE_ENGLISH)) {
                    // If reading the clipboard throws, the catch shows the same toast as an empty
                    // clipboard.
                    try {
                        String paste_text = "";
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        paste_text = clipboard.getText().toString();
                        if (paste_text.equals("")) {
                            EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "First copy any text!");
                        }
                        else {
                            // matches() must cover the whole string; (?s) lets "." cross line
                            // breaks, so multi-line clipboard text is checked on every line.
                            if(paste_text.matches("(?s).*[a-zA-Z].*")) {
                                et_input_text.setText(paste_text);
                                // Moves the cursor to the end of the pasted text.
                                et_input_text.setSelection(et_input_text.getText().length());
                            }
                            else {
                                EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "Paste only English text!");
                            }
                        }
                    }
                    catch (Exception e) {
                        EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "First copy any text!");
                    }
                }
                else if (selected_lang.equals(AppConstants.LANGUAGE_CODE_HINDI)) {

                    //hide soft key board
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_input_text.getWindowToken(),0);

                    try {
                        // A failure while reading the clipboard in Hindi mode lands in the catch,
                        // which shows its own toast.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        String paste_text = clipboard.getText().toString();
                        if (paste_text.equals("")) {
                            EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "First copy any text!");
                        }
                        else {
                            // Hindi paste is the inverse of the English rule: any Latin letter
                            // rejects the text. For example, "नमस्ते OK" is rejected.
                            if(paste_text.matches("(?s).*[a-zA-Z].*")) {
                                EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "Paste only Hindi text!");
                            }
                            else {
                                et_input_text.setText(paste_text);
                                et_input_text.setSelection(et_input_text.getText().length());
                            }
                        }
                    }
                    catch (Exception e) {
                        EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "There is no text for paste!");
                    }
                }
            }
        });

        lin_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the text. The language direction and keyboard state stay as
                // they were.
                v.startAnimation(push_animation);
                et_input_text.setText("");
            }
        });

    }


    /**
     * Creates a new engine on every call, and speaking happens only inside onInit. If setLanguage
     * reports missing data or an unsupported language, the result is only logged and nothing is
     * spoken. QUEUE_FLUSH drops anything still queued on that engine before speaking the new text.
     */
    public void TextToSpeech(final String speech_text) {
        if (speech_text.length()==0){
            EUGeneralClass.ShowErrorToast(PronunciationActivity.this, "No text for Pronunciation!");
        }
        else {
            // The engine of an earlier call is released before a new one replaces it.
            StopTTS();
            text_to_speech = new TextToSpeech(PronunciationActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status==TextToSpeech.SUCCESS){
                        // selected_lang is read when init completes, not when the request is made.
                        // A language swap made before init finishes therefore changes the spoken
                        // locale.
                        Locale localeToSpeech = new Locale(selected_lang);
                        int result = text_to_speech.setLanguage(localeToSpeech);

                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else{
                            // API 21 and above use the four-argument speak with no params and no
                            // utterance id. Older versions use the three-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                text_to_speech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null, null);
                            } else {
                                text_to_speech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }
                    else {
                        Log.e("error", "Initialization Failed!");
                    }
                }
            });
        }
    }


    /**
     * Fills the two title lines and wires the custom back icon. The built-in title and up arrow
     * are turned off so only these views show. getSupportActionBar is read after
     * setSupportActionBar has installed the toolbar.
     */
    private void setUpActionBar(){
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView tool_title_1 = findViewById(R.id.toolbar_txt_title_1);
        TextView tool_title_2 = findViewById(R.id.toolbar_txt_title_2);
        tool_title_1.setText(getResources().getString(R.string.lbl_header_check));
        tool_title_2.setText(getResources().getString(R.string.lbl_header_pronunciation));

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

        // Sends home through onBackPressed, so speech, keyboard and ad handling match the back
        // icon.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops speech when the screen leaves the foreground. The engine is also shut down, so the
        // next request builds a fresh one.
        StopTTS();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StopTTS();
    }

    /**
     * On success the manager's callback finishes the screen through BackScreen and clears the
     * shared interstitial flag. On failure it only sets the flag back to true.
     */
    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManagerID(PronunciationActivity.this,
                EUGeneralHelper.ad_mob_interstitial_ad_id_other_tools) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            @Override
            public void onFailedInterstitialAd() {
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };
    }



    @Override
    public void onBackPressed() {
        // Speech is stopped before any other step, whether back hides the keyboard or leaves the
        // screen.
        StopTTS();
        // While the custom keyboard is up, back only hides it and the screen stays open.
        if(mCustomKeyboard.isCustomKeyboardVisible()){
            mCustomKeyboard.hideCustomKeyboard();
        }
        else {
            // With a manager present, closing is left to ShowInterstitialAd and its callbacks.
            // Without one, BackScreen finishes at once. super.onBackPressed then runs in either
            // case.
            if(interstitialAdManager != null) {
                interstitialAdManager.ShowInterstitialAd(PronunciationActivity.this);
            }
            else {
                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Sets the open-ad flag, finishes the activity and disables the exit transition.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        PronunciationActivity.this.finish();
        overridePendingTransition(0, 0);
    }

    private void StopTTS() {
        // The null check covers pressing back or pausing before any speech was requested.
        if(text_to_speech != null) {
            text_to_speech.stop();
            text_to_speech.shutdown();
        }
    }

}
