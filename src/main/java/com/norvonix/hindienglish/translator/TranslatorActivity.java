/*
 * A screen that translates text between English and Hindi, where the text can be typed, pasted,
 * spoken or read from a cropped photo. Any non-empty edit to the input field is posted to
 * TranslateViewModel.sourceText, and the translatedText observer writes the result into the output
 * view. The direction is held in is_eng_to_hindi and is mirrored in the two language codes, the
 * two labels and the view model's source and target languages; the swap button flips all of these
 * together. A photo goes from the chooser dialog or gallery, through onActivityResult, to a uCrop
 * crop. The crop's URI is stored in AppConstants.final_image_uri, then SetData runs ML Kit text
 * recognition, fills the input field and calls GetLanguageCode. The output can be copied, shared
 * or spoken, and StopTTS releases the speech engine on pause, destroy, back and before each new
 * speak tap.
 */
package com.norvonix.hindienglish.translator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.norvonix.hindienglish.translator.DatabaseHandler.DatabaseHandler;
import com.norvonix.hindienglish.translator.appads.AdNetworkClass;
import com.norvonix.hindienglish.translator.appads.MyInterstitialAdsManagerID;
import com.norvonix.hindienglish.translator.classes.TranslateViewModel;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Widgets and direction state are package-private fields filled in SetView. The two public static
 * fields point at the most recently built instance and its output view, so code outside this class
 * can reach them.
 */
public class TranslatorActivity extends AppCompatActivity {
    DatabaseHandler databaseHandler;
    LottieAnimationView lottie_circular_anim;
    /**
     * Holds the text last sent by the translate button or produced by text recognition;
     * GetLanguageCode reads it as its input.
     */
    String input_text;

    /**
     * Holds the most recent successful translation received by the translatedText observer.
     */
    String output_text;
    /**
     * Null until the first speak tap. After StopTTS it still points at the engine that was shut
     * down, until the next tap replaces it.
     */
    TextToSpeech text_to_speech;
    /**
     * Assigned in SetView, so it refers to the most recently created instance of this screen.
     */
    public static Activity translator_activity;

    TranslateViewModel viewModel;
    /**
     * The request codes below only need to differ from one another, because onActivityResult
     * routes each result by comparing against them.
     */
    private static final int REQUEST_PICK_IMAGE = 10011;
    private static final int REQUEST_SAF_PICK_IMAGE = 10012;
    private static final int CAPTURE_IMAGE_REQUEST = 10013;
    /**
     * When a result comes back with this code and RESULT_OK, text recognition runs on whatever URI
     * is already in AppConstants.final_image_uri.
     */
    public static final int IMAGE_TEXT_REQUEST_CODE = 10014;
    protected static final int RESULT_SPEECH = 1002;
    /**
     * For a camera capture this is set before the camera starts. The capture result is then
     * handled from this field and not from the returned intent.
     */
    Uri selectedImageUri;
    /**
     * Both codes start empty. SetView fills them only when no language preference is stored; the
     * swap and translate buttons also set them, and GetLanguageCode may overwrite input_lang_code.
     */
    String input_lang_code="",output_lang_code="";
    /**
     * True means English to Hindi. This flag decides the paste filter, which keyboard a tap on the
     * field opens, and the speech recognition locale.
     */
    boolean is_eng_to_hindi=true;
    /**
     * Public and static, so it stays reachable from outside this class; SetView reassigns it each
     * time the layout is inflated.
     */
    public static TextView txt_output_text;
    EditText et_input_text;
    RelativeLayout rel_from_lang,rel_select_translate,rel_to_lang,rel_camera_translate,rel_translate;
    RelativeLayout rel_voice_speech,rel_input_paste,rel_clear,rel_copy,rel_share,rel_speak;
    TextView txt_src_lang,txt_dest_lang;
    Animation push_animation;

    MyInterstitialAdsManagerID interstitialAdManager;

    /**
     * The custom keyboard is used for Hindi input. For English input the system soft keyboard is
     * used instead.
     */
    private TextTransCustomKeyboard mCustomKeyboard;
    private TextTransCustomKeyboard.OnKeyboardStateChangedListener mKeyboardStateChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup is delegated to SetView, which expects setContentView to be called before any
        // view lookup.
        super.onCreate(savedInstanceState);
        SetView();
    }

    /**
     * Inflates the layout, builds the ad, keyboard and view model, sets the starting direction to
     * English to Hindi, and wires every button. The translatedText observer is attached last,
     * after the listeners that post to sourceText. Views must be looked up after setContentView,
     * because findViewById returns null before the layout exists.
     */
    private void SetView() {
        setContentView(R.layout.activity_text_translator);
        translator_activity = this;
        // The shared open-ad flag is set true here. The picker and camera paths clear it before
        // leaving the screen, and BackScreen sets it true again.
        EUGeneralHelper.is_show_open_ad = true;

        // The interstitial is created at startup, so it is ready when back is pressed; its success
        // callback finishes this screen.
        LoadInterstitialAd();

        push_animation= AnimationUtils.loadAnimation(this,R.anim.view_push);

        setUpActionBar();
        databaseHandler=new DatabaseHandler(this);
        lottie_circular_anim=findViewById(R.id.lottie_animation_view);
        lottie_circular_anim.setVisibility(View.GONE);

        // The view model is scoped to this activity, so its LiveData values survive recreation of
        // the activity and are cleared when the activity finishes.
        viewModel = new ViewModelProvider(this).get(TranslateViewModel.class);

        // A stored language value is only checked for presence.
        SharedPreferences get_lang_data= getSharedPreferences("selectedLanguage",MODE_PRIVATE);
        String language=get_lang_data.getString("language",null);
        // Both branches set the English to Hindi direction. Only the else branch fills the codes,
        // so when a value is stored both codes stay empty until a swap or translate tap sets them.
        if (language!=null){
            is_eng_to_hindi=true;
        }else {
            input_lang_code= AppConstants.LANGUAGE_CODE_ENGLISH;
            output_lang_code=AppConstants.LANGUAGE_CODE_HINDI;
            is_eng_to_hindi=true;
        }
        rel_from_lang=findViewById(R.id.translator_rel_from_lang);
        rel_select_translate=findViewById(R.id.translator_rel_select_translate);
        rel_to_lang=findViewById(R.id.translator_rel_to_lang);
        txt_src_lang=findViewById(R.id.translator_txt_src_language);
        txt_dest_lang=findViewById(R.id.translator_txt_dest_language);
        rel_camera_translate=findViewById(R.id.translator_rel_camera);
        et_input_text=findViewById(R.id.translator_et_input);
        rel_translate=findViewById(R.id.translator_rel_translate);
        rel_voice_speech=findViewById(R.id.translator_rel_input_speech);

        rel_input_paste=findViewById(R.id.translator_rel_input_paste);
        rel_clear=findViewById(R.id.translator_rel_input_clear);
        txt_output_text=findViewById(R.id.translator_txt_output);
        rel_copy=findViewById(R.id.translator_rel_copy);
        rel_share=findViewById(R.id.translator_rel_share);
        rel_speak=findViewById(R.id.translator_rel_output_speech);

        // Set cursor position at last of typing word in edittext
        et_input_text.setSelection(et_input_text.getText().length());

        et_input_text.requestFocus();
        // Leaves the system keyboard's initial visibility to the platform default. The swap and
        // paste handlers switch it to hidden when Hindi is the source.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        // Both callbacks are empty; the listener exists only because the custom keyboard's
        // constructor takes one.
        mKeyboardStateChangeListener = new TextTransCustomKeyboard.OnKeyboardStateChangedListener() {

            @Override
            public void OnDisplay(View v, KeyboardView keyboard_view) {
            }

            @Override
            public void OnHide(KeyboardView keyboard_view) {
            }
        };

        // The custom keyboard draws into the view with id keyboard_view in this layout, so that
        // view must exist before this call.
        mCustomKeyboard = new TextTransCustomKeyboard(this, R.id.keyboard_view, mKeyboardStateChangeListener);

        txt_output_text.setText("");
        // The starting languages match is_eng_to_hindi being true, so the first edit translates
        // English to Hindi.
        viewModel.sourceLang.setValue(new TranslateViewModel.Language(AppConstants.LANGUAGE_CODE_ENGLISH));
        viewModel.targetLang.setValue(new TranslateViewModel.Language(AppConstants.LANGUAGE_CODE_HINDI));

        // Swaps the direction. Every piece of direction state (flag, codes, labels and view-model
        // languages) is changed in the same branch so that none of them falls out of step.
        rel_select_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the input fires afterTextChanged with empty text, so nothing is posted
                // for translation during the swap.
                et_input_text.setText("");
                et_input_text.requestFocus();
                // The output is blanked together with the input.
                txt_output_text.setText("");
                // Example: with English to Hindi active, a tap sets Hindi to English, shows Hindi
                // then English in the labels, and hides the system keyboard because Hindi is typed
                // on the custom keyboard. A second tap restores English to Hindi and hides the
                // custom keyboard instead.
                if (is_eng_to_hindi){
                    input_lang_code=AppConstants.LANGUAGE_CODE_HINDI;
                    output_lang_code=AppConstants.LANGUAGE_CODE_ENGLISH;
                    txt_src_lang.setText(AppConstants.LANGUAGE_HINDI);
                    txt_dest_lang.setText(AppConstants.LANGUAGE_ENGLISH);
                    is_eng_to_hindi=false;
                    viewModel.sourceLang.setValue(new TranslateViewModel.Language(AppConstants.LANGUAGE_CODE_HINDI));
                    viewModel.targetLang.setValue(new TranslateViewModel.Language(AppConstants.LANGUAGE_CODE_ENGLISH));

                    // ALWAYS_HIDDEN stops the window from reopening the system keyboard when the
                    // field regains focus. hideSoftInputFromWindow then closes any keyboard that
                    // is already showing.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    InputMethodManager keyboard = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);

                }else {
                    input_lang_code= AppConstants.LANGUAGE_CODE_ENGLISH;
                    output_lang_code= AppConstants.LANGUAGE_CODE_HINDI;
                    txt_src_lang.setText(AppConstants.LANGUAGE_ENGLISH);
                    txt_dest_lang.setText(AppConstants.LANGUAGE_HINDI);
                    is_eng_to_hindi=true;
                    viewModel.sourceLang.setValue(new TranslateViewModel.Language(AppConstants.LANGUAGE_CODE_ENGLISH));
                    viewModel.targetLang.setValue(new TranslateViewModel.Language(AppConstants.LANGUAGE_CODE_HINDI));

                    // The custom keyboard is hidden only if it is showing; in English mode the
                    // system keyboard takes over on the next tap.
                    if (mCustomKeyboard.isCustomKeyboardVisible()){
                        mCustomKeyboard.hideCustomKeyboard();
                    }
                }
            }
        });

        // Opens a camera-or-gallery choice, except on one Android release where the gallery opens
        // directly.
        rel_camera_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);

                // SDK_INT equal to S (API 31) skips the chooser dialog, so on that release only
                // the gallery is offered. Every other release shows the dialog.
                if (android.os.Build.VERSION.SDK_INT==Build.VERSION_CODES.S){
                    PickImageFromGallery();
                }else {
                    ChooseFunctionDialog();
                }
            }
        });

        rel_voice_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                SpeechToTextRecognization();
            }
        });

        // Pastes the clipboard text only if its script matches the current source language, as
        // judged by a single regex check for Latin letters.
        rel_input_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                // English mode accepts text containing at least one Latin letter. Hindi mode
                // accepts only text containing none. Example: "नमस्ते" is rejected in English mode
                // and accepted in Hindi mode, while "hello नमस्ते" is accepted in English mode and
                // rejected in Hindi mode.
                if (is_eng_to_hindi){
                    String get_text;
                    try {
                        ClipboardManager clipboard = (ClipboardManager)
                                getSystemService(Context.CLIPBOARD_SERVICE);
                        // Any exception while reading or converting the clipboard text falls to
                        // the catch below, which shows the same prompt as an empty clipboard.
                        get_text = clipboard.getText().toString();
                        if (get_text.equals("")){
                            EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"First copy any text!");
                        }else if (get_text.matches("(?s).*[a-zA-Z].*")){
                            // Replacing the text fires afterTextChanged, which posts it for
                            // translation. The selection then moves the caret to the end.
                            et_input_text.setText(get_text);
                            et_input_text.setSelection(et_input_text.getText().length());
                        }else{
                            EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"Paste only English text!");
                        }
                    } catch (Exception e) {
                        EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"First copy any text!");
                    }
                }else {
                    // In Hindi mode the system keyboard is hidden before pasting, so it does not
                    // cover the custom keyboard's area.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    InputMethodManager keyboard = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    keyboard.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);

                    String get_text;
                    try {
                        ClipboardManager clipboard = (ClipboardManager)
                                getSystemService(Context.CLIPBOARD_SERVICE);
                        get_text = clipboard.getText().toString();

                        if (get_text.equals("")){
                            EUGeneralClass.ShowErrorToast(TranslatorActivity.this,
                                    "First copy any text!");
                        }else if (get_text.matches("(?s).*[a-zA-Z].*")){
                            EUGeneralClass.ShowErrorToast(TranslatorActivity.this,
                                    "Paste only Hindi text!");
                        }else {
                            et_input_text.setText(get_text);
                            et_input_text.setSelection(et_input_text.getText().length());
                        }
                    } catch (Exception e) {
                        EUGeneralClass.ShowErrorToast(TranslatorActivity.this,
                                "There is no text for paste!");
                    }
                }
            }
        });

        // Copies the output view's current text. An empty output, including the cleared state,
        // shows an error toast.
        rel_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                String get_text = txt_output_text.getText().toString();
                if (get_text.length() > 0){
                    setClipboard(TranslatorActivity.this, get_text);
                }else {
                    EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"There is no text to copy!");
                }
            }
        });

        // Sends the output as plain text through ACTION_SEND. The extra subject text is passed to
        // whichever app receives the intent.
        rel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                String get_text = txt_output_text.getText().toString();
                if (get_text.length() > 0){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, get_text);
                    startActivity(sendIntent);
                }else {
                    EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"There is no text to share!");
                }
            }
        });

        // Speaks the output view's text. An empty output only shows a toast and creates no engine.
        rel_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                String get_text = txt_output_text.getText().toString();
                if (get_text.length() > 0){
                    // A new engine is created on every tap, after the previous tap's engine is
                    // released. Speaking waits for onInit, because the engine cannot speak before
                    // it finishes initialising.
                    StopTTS();
                    text_to_speech = new TextToSpeech(TranslatorActivity.this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int i) {
                            if (i == TextToSpeech.SUCCESS){
                                // The engine language is set to Hindi (India) whichever direction
                                // is active.
                                int result = text_to_speech.setLanguage(new Locale("hi", "IN"));
                                // If the language is missing or unsupported, the error is only
                                // logged and nothing is spoken.
                                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                                    Log.e("error", "This Language is not supported");
                                }
                                else {
                                    ConvertTextToSpeech();
                                }
                            } else {
                                Log.e("error", "Initialization Failed!");
                            }
                        }
                    });
                }
                else {
                    EUGeneralClass.ShowErrorToast(TranslatorActivity.this,
                            "There is no text to speak!");
                }
            }
        });

        // Translation is triggered from two places: this watcher on every edit, and the translate
        // button.
        et_input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is never posted, so the view model keeps its previous source text,
                // and the output is left empty instead of showing the progress label.
                if (editable.toString().length() > 0) {
                    setProgressText(txt_output_text);
                    // postValue hands the value to the main thread later. If several edits are
                    // posted before it runs, LiveData delivers only the latest one, so fast typing
                    // does not queue a translation per keystroke.
                    viewModel.sourceText.postValue(editable.toString());
                } else {
                    txt_output_text.setText("");
                }
            }
        });

        // Chooses which keyboard opens when the field is tapped. The choice is made on ACTION_UP
        // and depends on the current direction.
        et_input_text.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Keeps the parent from intercepting the gesture while the finger is down, so the
                // field receives the whole touch stream. ACTION_UP releases this so the parent
                // behaves normally again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // in touch to the text in edit view
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if (is_eng_to_hindi){
                        InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // toggleSoftInput hides the system keyboard if it is already showing,
                            // so a second tap on the field closes it.
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }else {
                        if (mCustomKeyboard.isCustomKeyboardVisible()){
                            InputMethodManager keyboard = (InputMethodManager)
                                    getSystemService(Context.INPUT_METHOD_SERVICE);

                            keyboard.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);
                            try {
                                // Setting the mode to ALWAYS_HIDDEN keeps the system keyboard from
                                // reappearing when the field takes focus while the custom keyboard
                                // is in use.
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                mCustomKeyboard.hideCustomKeyboard();
                            } catch (Exception e){
                                e.toString();
                            }
                        }else{
                            InputMethodManager keyboard = (InputMethodManager)
                                    getSystemService(Context.INPUT_METHOD_SERVICE);

                            keyboard.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);

                            try {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                mCustomKeyboard.showCustomKeyboard(v);
                            }
                            catch (Exception e){
                                e.toString();
                            }
                        }
                        // The system keyboard is hidden a second time after the custom keyboard
                        // changes state, using the touched view's window token.
                        if (v != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    // Returning true consumes ACTION_UP, so the field's own handling of that event
                    // (caret placement, opening the system keyboard) does not run. Keyboard
                    // display is left to the code above.
                    return true;
                }
                // All other events return false, so the field still handles focus and cursor
                // movement on touch-down and move.
                return false;
            }
        });

        // Hides both keyboards, checks connectivity, syncs the languages with the direction, then
        // posts the current input for translation.
        rel_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Hide Keyboard
                View current_focus = getCurrentFocus();
                if (current_focus != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Uses the window token of whichever view has focus; without a focused view
                    // there is no window to hide a keyboard from, so this step is skipped.
                    inputMethodManager.hideSoftInputFromWindow(current_focus.getWindowToken(), 0);
                }

                if(mCustomKeyboard!=null)
                    mCustomKeyboard.hideCustomKeyboard();

                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                // getActiveNetworkInfo returns null when there is no default network. That case
                // and a non-connected network both end in the same toast.
                @SuppressLint("MissingPermission") NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null){
                    if (networkInfo.isConnected()){
                        // The codes and view-model languages are re-synced from the flag before
                        // posting, so the request uses the current direction even if another path,
                        // such as GetLanguageCode, changed input_lang_code.
                        if (is_eng_to_hindi){
                            input_lang_code=AppConstants.LANGUAGE_CODE_ENGLISH;
                            output_lang_code=AppConstants.LANGUAGE_CODE_HINDI;
                            viewModel.sourceLang.setValue(new TranslateViewModel.
                                    Language(AppConstants.LANGUAGE_CODE_ENGLISH));
                            viewModel.targetLang.setValue(new TranslateViewModel.
                                    Language(AppConstants.LANGUAGE_CODE_HINDI));
                        }else {
                            input_lang_code= AppConstants.LANGUAGE_CODE_HINDI;
                            output_lang_code=AppConstants.LANGUAGE_CODE_ENGLISH;
                            viewModel.sourceLang.setValue(new TranslateViewModel.
                                    Language(AppConstants.LANGUAGE_CODE_HINDI));
                            viewModel.targetLang.setValue(new TranslateViewModel.
                                    Language(AppConstants.LANGUAGE_CODE_ENGLISH));
                        }

                        input_text = et_input_text.getText().toString();

                        boolean cancel = false;
                        View focusView = null;

                        // Check for empty input text.
                        if (TextUtils.isEmpty(input_text)) {
                            // setError shows the message on the field itself. Nothing is posted,
                            // so the output keeps whatever it showed before.
                            et_input_text.setError(EUGeneralHelper.error_field_require);
                            focusView = et_input_text;
                            cancel = true;
                        }


                        if (cancel) {
                            // There was an error; focus the field with the error.
                            focusView.requestFocus();
                        } else {
                            // Translate the input text
                            AppConstants.is_camera_text=false;

                            setProgressText(txt_output_text);
                            // The text is posted even if it equals the last value, so a repeated
                            // tap requests the same translation again.
                            viewModel.sourceText.postValue(input_text);
                        }

                    }else {
                        EUGeneralClass.ShowErrorToast(TranslatorActivity.this, "Please check your internet connection!");
                    }
                }else {
                    EUGeneralClass.ShowErrorToast(TranslatorActivity.this, "Please check your internet connection!");
                }
            }
        });

        rel_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });

        // Bound to this activity's lifecycle, so results arrive only while the screen is at least
        // started. On error the message appears on the input field and the output keeps the
        // progress text.
        viewModel.translatedText.observe(this, new Observer<TranslateViewModel.ResultOrError>() {
            @Override
            public void onChanged(TranslateViewModel.ResultOrError resultOrError) {
                if (resultOrError.error != null) {
                    et_input_text.setError(resultOrError.error.getLocalizedMessage());
                } else {
                    output_text=resultOrError.result;
                    txt_output_text.setText(output_text);
                }
            }
        });
    }

    /**
     * Shows a placeholder string in the output until the observer replaces it with the result.
     */
    private void setProgressText(TextView textView) {
        textView.setText(getString(R.string.translate_progress));
    }

    /**
     * Starts the platform speech recognizer in the language of the current source side. The result
     * is handled in onActivityResult under RESULT_SPEECH.
     */
    private void SpeechToTextRecognization() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        Locale locale_hindi = new Locale("hi", "IN");
        Locale locale_eng = new Locale("en", "US");
        if (is_eng_to_hindi){
            // toLanguageTag turns the locale into a tag such as en-US, or hi-IN for the Hindi
            // branch.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale_eng.toLanguageTag());
        }else {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale_hindi.toLanguageTag());
        }
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // Up to five candidates are requested, but onActivityResult uses only the first one.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

        try {
            // The fields are cleared only after the recognizer launches. If no app handles the
            // intent, the exception skips the clearing and the existing text stays.
            startActivityForResult(intent, RESULT_SPEECH);
            et_input_text.setText("");
            // The output is cleared together with the input.
            txt_output_text.setText("");
            et_input_text.setSelection(et_input_text.getText().length());
        }
        catch (ActivityNotFoundException tanfe){
            EUGeneralClass.ShowSuccessToast(TranslatorActivity.this,
                    "Opps! Your device doesn't support Speech to Text");
        }
    }

    // Permission request code
    final int READ_WRITE_CAMERA = 1001;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_WRITE_CAMERA) {
            boolean write_external_storage = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            if (write_external_storage) {
                ChooseFunctionDialog();
            }
        }
    }

    /**
     * Shows a two-choice dialog. Each choice clears the open-ad flag, launches its picker, and
     * dismisses the dialog; the result returns through onActivityResult.
     */
    private void ChooseFunctionDialog(){
        final Dialog choose_dialog = new Dialog(TranslatorActivity.this,
                R.style.TransparentBackground
        );
        // Include dialog.xml file
        choose_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choose_dialog.setContentView(R.layout.dialog_choose_picker);
        RelativeLayout rel_camera=choose_dialog.findViewById(R.id.dialog_choose_rel_camera);
        RelativeLayout rel_gallery=choose_dialog.findViewById(R.id.dialog_choose_rel_gallery);

        // Animation
        Animation push_animation= AnimationUtils.loadAnimation(this, R.anim.view_push);

        rel_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                EUGeneralHelper.is_show_open_ad = false;
                CaptureCameraProcess();
                // The dialog is dismissed after the launch call. The dialog's own views stay valid
                // until then, because dismiss only removes the window.
                choose_dialog.dismiss();
            }
        });

        rel_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                EUGeneralHelper.is_show_open_ad = false;
                PickImageFromGallery();
                choose_dialog.dismiss();
            }
        });
        choose_dialog.show();
    }

    /**
     * Creates an empty file, wraps it in a FileProvider URI and passes it as EXTRA_OUTPUT, so the
     * camera app writes the full image into that file. If file creation fails, no intent is
     * launched and no message is shown.
     */
    private void CaptureCameraProcess() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photoFile = createImageFile();

            if (photoFile != null) {
                // The authority is the package name plus ".provider", so it must match the
                // FileProvider authority declared for this app, or getUriForFile throws and the
                // catch below swallows it.
                selectedImageUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider", photoFile);
                // Gives the camera app a read grant on the URI.
                pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
                startActivityForResult(pictureIntent, CAPTURE_IMAGE_REQUEST);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    File photoFile = null;
    /*
     * Absolute path of the image file created for the camera capture.
     */
    String mCurrentPhotoPath = null;

    /**
     * Creates a uniquely named empty .jpg in the app's external Pictures folder and records its
     * absolute path. Returns null if creation fails, which CaptureCameraProcess treats as "do
     * nothing".
     */
    private File createImageFile() {
        File image = null;
        try {
            // The timestamp runs day, month, year, then hours, minutes, seconds, in the default
            // locale. createTempFile also appends a generated part, so two captures in the same
            // second still get different files.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";

            // inside Pictures folder
            image = File.createTempFile(
                    imageFileName,   /* prefix */
                    ".jpg",   /* suffix */
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES)   /* directory */
            );

            mCurrentPhotoPath = image.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return image;
    }

    // Pick an image from the gallery
    private void PickImageFromGallery() {
        // Below KitKat the picker uses ACTION_GET_CONTENT with REQUEST_PICK_IMAGE; otherwise it
        // uses ACTION_PICK over MediaStore images with REQUEST_SAF_PICK_IMAGE. Both results are
        // handled the same way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_SAF_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        //  For speech to text result
        if (requestCode == RESULT_SPEECH) {
            // The first candidate replaces the input, and the text watcher then posts it for
            // translation.
            if (resultCode == RESULT_OK && null != intent) {
                ArrayList<String> text = intent.getStringArrayListExtra
                        (RecognizerIntent.EXTRA_RESULTS);
                et_input_text.setText(text.get(0));
                et_input_text.setSelection(et_input_text.getText().length());
            }
        }

        if ((requestCode == REQUEST_PICK_IMAGE) && resultCode == Activity.RESULT_OK) {
            // The chosen image's URI is also saved in the shared AppConstants.gallery_pick_uri
            // before cropping starts.
            selectedImageUri = intent.getData();
            if (selectedImageUri != null) {
                EUGeneralHelper.is_show_open_ad = false;
                AppConstants.gallery_pick_uri=selectedImageUri;
                StartPhotoCrop(selectedImageUri);
            } else {
                EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"There is some issue to pick photo!");
            }
        }

        if ((requestCode == REQUEST_SAF_PICK_IMAGE) && resultCode == Activity.RESULT_OK) {
            selectedImageUri = intent.getData();
            if (selectedImageUri != null) {
                EUGeneralHelper.is_show_open_ad = false;
                AppConstants.gallery_pick_uri=selectedImageUri;
                StartPhotoCrop(selectedImageUri);
            } else {
                EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"There is some issue to pick photo!");
            }
        }

        // camera
        if ((requestCode == CAPTURE_IMAGE_REQUEST) && (resultCode == Activity.RESULT_OK)) {
            // With EXTRA_OUTPUT the camera's result intent may carry no data, so the URI stored
            // before launch is used instead of intent.getData().
            if (selectedImageUri != null) {
                AppConstants.gallery_pick_uri=selectedImageUri;
                EUGeneralHelper.is_show_open_ad = false;
                StartPhotoCrop(selectedImageUri);
            } else {
                EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"There is some issue to pick photo!");
            }
        }

        // Routes the uCrop result by its result code. UCrop.REQUEST_CROP is the request code
        // uCrop's start() uses; a failed crop returns UCrop.RESULT_ERROR.
        if (requestCode == UCrop.REQUEST_CROP) {
            switch (resultCode) {
                case RESULT_OK:
                    HandleUCropResult(intent);
                    break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(intent);
                    // Sets a cancelled result for whatever started this activity. The crop failure
                    // itself is reported only by the toast.
                    setResultCancelled();
                    EUGeneralClass.ShowErrorToast(TranslatorActivity.this,"There is some issue to crop photo!");

                // The RESULT_ERROR case has no break, so it continues into default, which only
                // breaks.
                default:
                    break;
            }
        }

        if (requestCode == IMAGE_TEXT_REQUEST_CODE && resultCode == RESULT_OK){
            SetData();
        }
    }

    /**
     * Builds the cache-file destination, applies the toolbar colours, and starts uCrop. The
     * cropped image returns under UCrop.REQUEST_CROP.
     */
    private void StartPhotoCrop(Uri source_uri){
        // The destination is named after the source file's display name, or a fixed name when the
        // provider gives none. Picking two images with the same name writes the crop to the same
        // cache file.
        String name = queryName(getContentResolver(), source_uri);
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), name != null ? name : "crop_image.jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarWidgetColor(getResources().getColor(R.color.white));
        options.setToolbarColor(getResources().getColor(R.color.tool_bar_color));
        options.setStatusBarColor(getResources().getColor(R.color.tool_bar_color_dark));
        options.setActiveControlsWidgetColor(getResources().getColor((R.color.white)));
        // Free-style crop lets the user drag the frame's edges. The 6:6 ratio, which equals 1:1,
        // sets the frame's starting shape.
        options.setFreeStyleCropEnabled(true);
        UCrop.of(source_uri, destinationUri)
                .withAspectRatio(6,6)
                .withOptions(options)
                .start(this);
    }

    /**
     * Takes the crop's output URI and starts text recognition on it. A null intent sets a
     * cancelled result instead, and a null URI does nothing.
     */
    private void HandleUCropResult(Intent data) {
        try {
            if (data == null) {
                setResultCancelled();
                return;
            }
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                // SetData reads the image from this shared field, so it must be assigned before
                // the call below.
                AppConstants.final_image_uri = resultUri;
                AppConstants.is_camera_text = true;
                SetData();
            }
        } catch(Exception e){

        }
    }

    /**
     * Sets RESULT_CANCELED with an empty intent as this activity's result. It only affects what
     * the caller receives once this activity finishes.
     */
    private void setResultCancelled() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
    }

    /**
     * Reads the provider's DISPLAY_NAME from the first row of the query. new File(name).getName()
     * drops any path segments, so "a/b/photo.jpg" becomes "photo.jpg" and the crop file stays
     * directly in the cache directory.
     */
    private static String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        if (name != null) {
            name = new File(name).getName();
        }
        return name;
    }

    /**
     * Runs ML Kit on-device text recognition, with Latin-script options, on the image at
     * AppConstants.final_image_uri. On success the recognized text fills the input field and
     * language identification starts. A failure leaves the field unchanged.
     */
    private void SetData(){
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

        InputImage input_image = null;
        try {
            // fromFilePath throws IOException when the URI cannot be read. The catch below then
            // only prints the stack trace.
            input_image = InputImage.fromFilePath(TranslatorActivity.this,
                    AppConstants.final_image_uri);

            recognizer
                    .process(input_image)
                    .addOnSuccessListener(new OnSuccessListener<Text>() {
                        @Override
                        public void onSuccess(Text visionText) {
                            // Surrounding whitespace is trimmed. Setting the field fires the text
                            // watcher, so recognized text is posted for translation as soon as it
                            // appears.
                            input_text = visionText.getText().trim();
                            et_input_text.setText(input_text);
                            // The selection length comes from input_text, which is the exact
                            // string just set, so the caret lands at the end.
                            et_input_text.setSelection(input_text.length());

                            // Identification runs on input_text, which was just set to the
                            // recognized text.
                            GetLanguageCode();
                        }
                    })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) { }
                            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronously identifies the language of input_text and stores the resulting code in
     * input_lang_code. ML Kit reports "und" when it cannot decide. The translate and swap buttons
     * overwrite this value on their next tap.
     */
    private void GetLanguageCode(){
        LanguageIdentifier lang_identifier = LanguageIdentification.getClient();
        lang_identifier.identifyLanguage(input_text)
                .addOnSuccessListener(
                        new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String languageCode) {
                                input_lang_code=languageCode;
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) { }
                        });
    }

    public void clear() {
        // Setting empty text fires the watcher, which posts nothing for empty input.
        et_input_text.setText("");
        et_input_text.setSelection(et_input_text.getText().length());
        // The output is blanked together with the input.
        txt_output_text.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine once the activity is destroyed.
        StopTTS();
    }

    @Override
    protected void onPause() {
        // Stopping speech before super.onPause means speech never continues once the screen is
        // paused.
        StopTTS();
        super.onPause();
    }

    /**
     * Speaks the output through the current engine. text_to_speech must already be initialised, as
     * it is after a successful speak tap.
     */
    public void onClick(View view) {
        ConvertTextToSpeech();
    }

    /**
     * toString() never returns null, so only the empty-string test matters. An empty output speaks
     * a fixed phrase. QUEUE_FLUSH drops any utterance still queued, so each call restarts speech.
     */
    private void ConvertTextToSpeech() {
        if(txt_output_text.getText().toString()==null ||
                "".equals(txt_output_text.getText().toString()))
        {
            // From Lollipop on, the four-argument speak is used with a null utterance id; earlier
            // releases use the three-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                text_to_speech.speak("Content not available",
                        TextToSpeech.QUEUE_FLUSH, null, null);
            else
                text_to_speech.speak("Content not available", TextToSpeech.QUEUE_FLUSH, null);
        }
        else
        {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                text_to_speech.speak(txt_output_text.getText().toString(),
                        TextToSpeech.QUEUE_FLUSH, null, null);
            else
                text_to_speech.speak(txt_output_text.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Before Honeycomb the older text clipboard stores the output view's text. Later releases
     * store the given text as a ClipData labelled "Copied Text". A success toast follows in both
     * cases.
     */
    private void setClipboard(Context context, String text) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard =
                    (android.text.ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboard.setText(txt_output_text.getText());
        } else {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        EUGeneralClass.ShowSuccessToast(this,"Text copied successfully!");
    }

    /**
     * Installs the layout's toolbar as the action bar with its built-in title and home button
     * turned off. The title is shown in a TextView, and back is handled by a separate image view.
     */
    private void setUpActionBar() {
        Toolbar tb_top = findViewById(R.id.toolbar_actionbar);
        TextView txt_actionbar_title= findViewById(R.id.toolbar_title);
        txt_actionbar_title.setText(getResources().getString(R.string.lbl_header_translator));

        ImageView img_back= findViewById(R.id.tool_img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                onBackPressed();
            }
        });

        //initialize and set the tool-bar
        setSupportActionBar(tb_top);
        //hide the action bar title and the home button
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The blank menu is inflated and the superclass result returned.
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //menu item selected by id
        int id = item.getItemId();
        // The home item goes through onBackPressed, so it follows the same keyboard, speech and ad
        // steps as the back key.
        if (id == android.R.id.home) {
            //go back when back button of tool-bar is clicked
            onBackPressed();
        }
        //return the selected menu item
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is loaded again on every resume, including the first one after onCreate.
        AdMobConsent();
    }

    /**
     * Only loads the banner ad.
     */
    private void AdMobConsent(){
        LoadBannerAd();
    }

    private void LoadBannerAd(){
        RelativeLayout banner_container=findViewById(R.id.ad_layout);
        // The banner is placed in the container with id ad_layout.
        AdNetworkClass.ShowBannerAd(this,banner_container);
    }

    /**
     * Creates the interstitial for this screen's ad id. A successful ad calls BackScreen, which
     * finishes the activity; a failed ad does nothing here.
     */
    private void LoadInterstitialAd(){
        interstitialAdManager=new MyInterstitialAdsManagerID(this,
                EUGeneralHelper.ad_mob_interstitial_ad_id_translator) {
            @Override
            public void onSuccessInterstitialAd() {
                Log.e("Banner Activity", "Interstitial Ad Success");
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {

            }
        };
    }

    @Override
    public void onBackPressed() {
        StopTTS();
        if(mCustomKeyboard.isCustomKeyboardVisible()){
            mCustomKeyboard.hideCustomKeyboard();
        }
        else {
            if(interstitialAdManager!=null)
                interstitialAdManager.ShowInterstitialAd(this);
            else
                BackScreen();
            super.onBackPressed();
            overridePendingTransition(0,0);
        }
    }

    /**
     * Sets the open-ad flag back to true, then finishes the activity with no exit animation.
     */
    public void BackScreen(){
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * shutdown() releases the engine. It is called on pause, on destroy, on back and before a new
     * tap's engine replaces it, so speech never outlives the visible screen.
     */
    private void StopTTS(){
        // The null check is needed because no engine exists until the first speak tap.
        if (text_to_speech != null) {
            // Stop TTS
            text_to_speech.stop();
            // Shutdown TTS
            text_to_speech.shutdown();
        }
    }
}
