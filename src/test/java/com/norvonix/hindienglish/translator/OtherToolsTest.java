/*
 * Robolectric tests that drive the tools screen and each tool the way a user would. Each test
 * opens the start screen, taps a tile and takes the screen that the tap started. It then types,
 * clicks, and reads back list rows, toasts, clipboard contents and speech engine state. The
 * dictionary's star writes to the favourites database, and the favourites screen reads that
 * database back, so one test stars words in one screen and checks them in the other. Speech checks
 * call AppRun.speechEngineReady before any text is spoken, and read the engine that Robolectric
 * created last.
 */
package com.norvonix.hindienglish.translator;

import static com.norvonix.hindienglish.translator.AppRun.click;
import static com.norvonix.hindienglish.translator.AppRun.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OtherToolsTest {

    /**
     * Goes through the start screen's tile rather than starting the tools screen directly, so the
     * start screen's setup runs before the tools screen does.
     */
    private static OtherToolsActivity openOtherTools() {
        Activity start = AppRun.launch();
        click(start, R.id.start_rel_other_tools);
        return AppRun.next(start);
    }

    /**
     * The generic return lets each caller assign the result straight to the tool's own activity
     * type. If the screen is not that type, the unchecked cast fails with a ClassCastException at
     * the caller's assignment, not here.
     */
    static <T extends Activity> T openTool(int tile) {
        OtherToolsActivity tools = openOtherTools();
        click(tools, tile);
        return AppRun.next(tools);
    }

    /**
     * Try-with-resources closes the stream whether or not readAllBytes throws, so a failing
     * comparison leaves no asset or file open.
     */
    private static byte[] bytes(InputStream input) throws Exception {
        try (InputStream in = input) {
            return in.readAllBytes();
        }
    }

    /**
     * Compares the copy with the bundled asset byte for byte, so a truncated or partial copy fails
     * as well as a missing file.
     */
    @Test
    public void otherTools_copiesTheOcrDataIntoTheAppsFiles() throws Exception {
        OtherToolsActivity tools = openOtherTools();

        File data = new File(tools.getFilesDir(), "tesseract/tessdata/eng.traineddata");
        assertTrue(data.isFile());
        assertArrayEquals(bytes(tools.getAssets().open("tessdata/eng.traineddata")), bytes(new java.io.FileInputStream(data)));
    }

    /**
     * Each screen's engine is read right after that screen launches, before any later screen
     * creates another one. Closing the tools screen must shut down only its own engine, and the
     * start screen's engine must stay live until the start screen itself is destroyed.
     */
    @Test
    public void startAndOtherTools_releaseTheirSharedSpeechEnginesWhenTheyClose() {
        Activity start = AppRun.launch();
        TextToSpeech startEngine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        click(start, R.id.start_rel_other_tools);
        OtherToolsActivity tools = AppRun.next(start);
        TextToSpeech toolsEngine = ShadowTextToSpeech.getLastTextToSpeechInstance();

        AppRun.destroy(tools);
        assertTrue(shadowOf(toolsEngine).isShutdown());
        assertFalse(shadowOf(startEngine).isShutdown());
        AppRun.destroy(start);
        assertTrue(shadowOf(startEngine).isShutdown());
    }

    /**
     * AppRun.settle runs after setText so that work triggered by the text change, such as filling
     * the suggestion list, finishes before the caller asserts.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        AppRun.settle();
    }

    /**
     * "Ap" matches "apple" and "apply", so matching ignores case. Tapping row 1 ("apply") hides
     * the suggestions and lists only that word with its meaning.
     */
    @Test
    public void dictionary_suggestsWordsBeginningWithTheText_andListsTheTappedOne() {
        DictionarySearchActivity dictionary = openTool(R.id.tools_rel_dictionary);

        type(dictionary, R.id.dictionary_et_search, "Ap");
        assertEquals(Arrays.asList("apple", "apply"), AppRun.rows(dictionary, R.id.dictionary_rv_suggestions, R.id.search_row_txt_word));

        click(AppRun.row(dictionary, R.id.dictionary_rv_suggestions, 1));
        assertEquals(View.GONE, dictionary.findViewById(R.id.dictionary_rv_suggestions).getVisibility());
        assertEquals(Arrays.asList("apply"), AppRun.rows(dictionary, R.id.dictionary_rv_data, R.id.dict_data_row_txt_word));
        assertEquals(Arrays.asList("लागू करना"), AppRun.rows(dictionary, R.id.dictionary_rv_data, R.id.dict_data_row_txt_meaning));
    }

    /**
     * After a search has filled the results, the swap flips the language labels, clears the field
     * and leaves the results list with no child rows. Hindi input then suggests and searches the
     * same way, with English shown as the meaning.
     */
    @Test
    public void dictionary_hindiToEnglish_swapsWordAndMeaning_andClearsTheSearch() {
        DictionarySearchActivity dictionary = openTool(R.id.tools_rel_dictionary);
        type(dictionary, R.id.dictionary_et_search, "boy");
        click(dictionary, R.id.dictionary_rel_search);

        click(dictionary, R.id.dictionary_rel_select_translate);
        assertEquals("Hindi", text(dictionary, R.id.dictionary_txt_from_lang));
        assertEquals("English", text(dictionary, R.id.dictionary_txt_to_lang));
        assertEquals("", text(dictionary, R.id.dictionary_et_search));
        assertEquals(0, ((RecyclerView) dictionary.findViewById(R.id.dictionary_rv_data)).getChildCount());

        type(dictionary, R.id.dictionary_et_search, "लड़");
        assertEquals(Arrays.asList("लड़का", "लड़की"), AppRun.rows(dictionary, R.id.dictionary_rv_suggestions, R.id.search_row_txt_word));
        click(dictionary, R.id.dictionary_rel_search);
        assertEquals(Arrays.asList("लड़का", "लड़की"), AppRun.rows(dictionary, R.id.dictionary_rv_data, R.id.dict_data_row_txt_word));
        assertEquals(Arrays.asList("boy", "girl"), AppRun.rows(dictionary, R.id.dictionary_rv_data, R.id.dict_data_row_txt_meaning));
    }

    /**
     * An empty search sets the required-field error on the input. "xyz" matches nothing, so the
     * suggestion list stays gone and a search shows the no-data label.
     */
    @Test
    public void dictionary_emptySearchIsRequired_noMatchShowsNoData() {
        DictionarySearchActivity dictionary = openTool(R.id.tools_rel_dictionary);

        click(dictionary, R.id.dictionary_rel_search);
        assertEquals(EUGeneralHelper.error_field_require,
                ((EditText) dictionary.findViewById(R.id.dictionary_et_search)).getError().toString());

        type(dictionary, R.id.dictionary_et_search, "xyz");
        assertEquals(View.GONE, dictionary.findViewById(R.id.dictionary_rv_suggestions).getVisibility());
        click(dictionary, R.id.dictionary_rel_search);
        assertEquals(View.VISIBLE, dictionary.findViewById(R.id.lbl_no_data).getVisibility());
    }

    /**
     * The row's speaker says the Hindi meaning "पानी" in the hi-IN locale, not the English word.
     * The second star tap on the same word only raises a toast and does not store the word again.
     */
    @Test
    public void dictionaryRow_speaksTheHindiWord_starsItOnce() {
        DictionarySearchActivity dictionary = openTool(R.id.tools_rel_dictionary);
        AppRun.speechEngineReady();
        type(dictionary, R.id.dictionary_et_search, "water");
        click(dictionary, R.id.dictionary_rel_search);

        click(AppRun.row(dictionary, R.id.dictionary_rv_data, 0).findViewById(R.id.dict_data_row_no_layout));
        assertEquals("पानी", AppRun.spoken());
        assertEquals(new Locale("hi", "IN"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());

        // The row is looked up again after the tap so that the star is read from the view the list
        // shows now.
        click(AppRun.row(dictionary, R.id.dictionary_rv_data, 0).findViewById(R.id.dict_data_row_img_favourite));
        assertTrue(SQLiteFavouriteQueries.CheckFavouriteWordExist("water"));
        ImageView star = AppRun.row(dictionary, R.id.dictionary_rv_data, 0).findViewById(R.id.dict_data_row_img_favourite);
        assertEquals(R.drawable.ic_row_favourite, shadowOf(star.getDrawable()).getCreatedFromResId());

        click(star);
        assertEquals("Word already in favourite list!", ShadowToast.getTextOfLatestToast());
    }

    /** Stars the word in the dictionary and comes back to the tools. */
    private static void starInDictionary(OtherToolsActivity tools, String word) {
        click(tools, R.id.tools_rel_dictionary);
        DictionarySearchActivity dictionary = AppRun.next(tools);
        type(dictionary, R.id.dictionary_et_search, word);
        click(dictionary, R.id.dictionary_rel_search);
        click(AppRun.row(dictionary, R.id.dictionary_rv_data, 0).findViewById(R.id.dict_data_row_img_favourite));
        // Going back returns to the tools screen, so the next call can tap a tile on it again.
        dictionary.onBackPressed();
    }

    /**
     * Two words starred in the dictionary appear in favourites in the order "apple", "water", with
     * their Hindi meanings. The test then speaks one, deletes one, opens one, and finally deletes
     * the last one.
     */
    @Test
    public void favourites_listWordsStarredInTheDictionary_speakDeleteAndOpenThem() {
        OtherToolsActivity tools = openOtherTools();
        starInDictionary(tools, "apple");
        starInDictionary(tools, "water");
        click(tools, R.id.tools_rel_favourite);
        FavouritesActivity favourites = AppRun.next(tools);
        assertEquals(Arrays.asList("apple", "water"), AppRun.rows(favourites, R.id.favourites_rv_data, R.id.favourite_row_txt_name_english));
        assertEquals(Arrays.asList("सेब", "पानी"), AppRun.rows(favourites, R.id.favourites_rv_data, R.id.favourite_row_txt_name_hindi));

        AppRun.speechEngineReady();
        click(AppRun.row(favourites, R.id.favourites_rv_data, 1).findViewById(R.id.favourite_row_rel_speech));
        assertEquals("पानी", AppRun.spoken());

        // Deleting row 0 removes "apple" from the database and the list, so "water" moves up to
        // row 0, the row the next steps use.
        click(AppRun.row(favourites, R.id.favourites_rv_data, 0).findViewById(R.id.favourite_row_img_delete));
        assertFalse(SQLiteFavouriteQueries.CheckFavouriteWordExist("apple"));
        assertEquals(Arrays.asList("water"), AppRun.rows(favourites, R.id.favourites_rv_data, R.id.favourite_row_txt_name_english));

        click(AppRun.row(favourites, R.id.favourites_rv_data, 0));
        WordDetailActivity detail = AppRun.next(favourites);
        assertEquals("water", text(detail, R.id.word_detail_txt_word));
        assertEquals("पानी", text(detail, R.id.word_detail_txt_word_hindi_equivalent));
        // A word opened from favourites shows its Hindi equivalent but an empty meaning.
        assertEquals("", text(detail, R.id.word_detail_txt_word_meaning));

        // Deleting the only remaining word leaves the list empty, and the no-data label shows.
        click(AppRun.row(favourites, R.id.favourites_rv_data, 0).findViewById(R.id.favourite_row_img_delete));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.lbl_no_data).getVisibility());
    }

    @Test
    public void favourites_emptyListShowsNoData() {
        FavouritesActivity favourites = openTool(R.id.tools_rel_favourite);

        assertEquals(View.VISIBLE, favourites.findViewById(R.id.lbl_no_data).getVisibility());
    }

    /** Speaks the input and lets the new speech engine start; returns its language and words. */
    private static String speak(PronunciationActivity pronunciation) {
        // The engine is made ready after the click, because the pronounce button starts a new
        // engine each time. The result joins the language code and the spoken text, for example
        // "en:Good night".
        click(pronunciation, R.id.check_pronounce_rel_pronounce);
        AppRun.speechEngineReady();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        return engine.getCurrentLanguage().getLanguage() + ":" + engine.getLastSpokenText();
    }

    /**
     * The small 360dp by 640dp screen checks that every key of the Hindi keyboard fits in the
     * window, both before and after "Next" switches it to another page. Typing "घ", then "Next",
     * then "र" gives "घर". Speaking that text in Hindi shuts down the engine used for the English
     * text.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pronunciation_speaksEnglish_andAfterTheSwapHindiTypedOnTheKeyboardThatFits() throws Exception {
        PronunciationActivity pronunciation = openTool(R.id.tools_rel_pronunciation);
        click(pronunciation, R.id.check_pronounce_rel_pronounce);
        assertEquals("There is no text for speech!", ShadowToast.getTextOfLatestToast());

        type(pronunciation, R.id.check_pronounce_et_input_text, "Good night");
        assertEquals("en:Good night", speak(pronunciation));
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();

        click(pronunciation, R.id.check_pronounce_select_translate);
        assertEquals("", text(pronunciation, R.id.check_pronounce_et_input_text));
        AppRun.tap(pronunciation.findViewById(R.id.check_pronounce_et_input_text));
        KeyboardView keyboard_view = pronunciation.findViewById(R.id.hindi_keyboard_view);
        assertEquals(View.VISIBLE, keyboard_view.getVisibility());
        TranslatorTest.assertKeysInWindow(keyboard_view);
        TranslatorTest.press(keyboard_view, "घ");
        TranslatorTest.press(keyboard_view, "Next");
        TranslatorTest.assertKeysInWindow(keyboard_view);
        TranslatorTest.press(keyboard_view, "र");
        assertEquals("hi:घर", speak(pronunciation));
        assertTrue(shadowOf(first).isShutdown());

        click(pronunciation, R.id.check_pronounce_lin_reset);
        assertEquals("", text(pronunciation, R.id.check_pronounce_et_input_text));
    }

    @Test
    public void pronunciationPaste_takesOnlyTextOfTheSelectedLanguage() {
        PronunciationActivity pronunciation = openTool(R.id.tools_rel_pronunciation);
        AppRun.copyToClipboard("नमस्ते");
        click(pronunciation, R.id.check_pronounce_lin_paste);
        assertEquals("Paste only English text!", ShadowToast.getTextOfLatestToast());
        AppRun.copyToClipboard("HELLO");
        click(pronunciation, R.id.check_pronounce_lin_paste);
        assertEquals("HELLO", text(pronunciation, R.id.check_pronounce_et_input_text));
        AppRun.copyToClipboard("नमस्ते\nHello");
        click(pronunciation, R.id.check_pronounce_lin_paste);
        assertEquals("नमस्ते\nHello", text(pronunciation, R.id.check_pronounce_et_input_text));

        click(pronunciation, R.id.check_pronounce_select_translate);
        AppRun.copyToClipboard("OK BYE");
        click(pronunciation, R.id.check_pronounce_lin_paste);
        assertEquals("Paste only Hindi text!", ShadowToast.getTextOfLatestToast());
        AppRun.copyToClipboard("नमस्ते");
        click(pronunciation, R.id.check_pronounce_lin_paste);
        assertEquals("नमस्ते", text(pronunciation, R.id.check_pronounce_et_input_text));
    }

    @Test
    public void spellChecker_fillsTheSpokenWord_copiesResetsAndSwaps() {
        SpellCheckerActivity checker = openTool(R.id.tools_rel_spell_checker);
        click(checker, R.id.spell_check_lin_copy);
        assertEquals("There is no text to copy!", ShadowToast.getTextOfLatestToast());

        click(checker, R.id.spell_check_rel_speak);
        Intent listen = shadowOf(checker).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        assertEquals("en", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(checker).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("receive", "recieve"))));
        assertEquals("receive", text(checker, R.id.spell_check_txt_input));

        click(checker, R.id.spell_check_lin_copy);
        ClipboardManager clipboard = (ClipboardManager) checker.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("receive", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied successfully!", ShadowToast.getTextOfLatestToast());

        click(checker, R.id.spell_check_lin_reset);
        assertEquals("", text(checker, R.id.spell_check_txt_input));

        // The text is set directly instead of coming from speech, to show that the swap clears
        // whatever the field holds. The swap also switches the recogniser's language to "hi".
        checker.<TextView>findViewById(R.id.spell_check_txt_input).setText("word");
        click(checker, R.id.spell_check_select_translate);
        assertEquals("Hindi", text(checker, R.id.spell_check_lbl_from_lang));
        assertEquals("English", text(checker, R.id.spell_check_lbl_to_lang));
        assertEquals("", text(checker, R.id.spell_check_txt_input));
        click(checker, R.id.spell_check_rel_speak);
        assertEquals("hi", shadowOf(checker).getNextStartedActivity().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }
}
