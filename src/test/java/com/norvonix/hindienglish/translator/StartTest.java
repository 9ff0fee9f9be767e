/*
 * Robolectric tests for the start screen and the screens it opens. The day's word and sentence
 * come from the copied daily database and are stored in preferences together with the day's date.
 * A later launch on the same day reads them back from preferences, and a stored date from another
 * day triggers a reload from the database. Helpers open the app's databases by path, so tests can
 * empty or inspect tables before a launch. The back button either asks through a dialog or
 * finishes at once, depending on the install source and the network.
 */
package com.norvonix.hindienglish.translator;

import static com.norvonix.hindienglish.translator.AppRun.click;
import static com.norvonix.hindienglish.translator.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The English locale keeps the month abbreviation the same whatever the device's default
     * locale is, so the result matches the stored date.
     */
    private static String today() {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * Opens an already copied database read-write by its path. The caller closes it, and opening
     * fails if the app has not copied the file yet.
     */
    private static SQLiteDatabase database(String name) {
        return SQLiteDatabase.openDatabase(AppRun.context().getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private static SQLiteDatabase dailyDatabase() {
        return database(EUGeneralHelper.DAILY_DATA_DB_NAME);
    }

    /**
     * The English value is bound as a parameter. Table and column are joined into the SQL text, so
     * they must be test constants. The assertion message names the word and table when no row
     * matches.
     */
    private static String hindiOf(String table, String column, String english) {
        try (SQLiteDatabase db = dailyDatabase();
             android.database.Cursor cursor = db.rawQuery("SELECT hindi_meaning FROM " + table + " WHERE " + column + " = ?",
                     new String[]{english})) {
            assertTrue(english + " is not in " + table, cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    /**
     * Five words and five sentences are loaded for the day. The first word is shown with its Hindi
     * meaning taken from the database, and today's date is stored.
     */
    @Test
    public void launch_showsTodaysDateAndFirstDailyWordAndSentence_andStoresToday() {
        Activity start = AppRun.launch();

        assertTrue(start instanceof StartActivity);
        assertEquals(today(), text(start, R.id.start_txt_today_date));
        String word = text(start, R.id.start_txt_word_english);
        String sentence = text(start, R.id.start_txt_sentence_english);
        assertEquals(EUGeneralHelper.array_daily_words.get(0).word_english, word);
        assertEquals(5, EUGeneralHelper.array_daily_words.size());
        assertEquals(5, EUGeneralHelper.array_daily_sentences.size());
        assertEquals(hindiOf("daily_words", "english_word", word), text(start, R.id.start_txt_word_hindi));
        assertEquals(hindiOf("daily_sentences", "english_sentence", sentence), text(start, R.id.start_txt_sentence_hindi));
        assertEquals(today(), StoredPreferencesValue.getLastSavedDate(start));
    }

    /**
     * Each database gets a marker table named "kept" before the application's onCreate runs again.
     * A count of exactly one such table afterwards proves that the second start did not copy the
     * databases over again.
     */
    @Test
    public void nextStartOfTheApp_keepsTheDatabasesCopiedAtTheFirst() {
        String[] names = {EUGeneralHelper.DAILY_DATA_DB_NAME, EUGeneralHelper.DICTIONARY_DB_NAME, EUGeneralHelper.LEARNING_DATA_DB_NAME};
        for (String name : names) {
            try (SQLiteDatabase db = database(name)) {
                db.execSQL("CREATE TABLE kept(x)");
            }
        }

        ((FireBaseInitializeApp) AppRun.context()).onCreate();

        for (String name : names) {
            try (SQLiteDatabase db = database(name)) {
                assertEquals(name, 1, DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = 'kept'"));
            }
        }
    }

    /**
     * The daily tables are emptied before the second launch, so showing the same word and sentence
     * proves they come from preferences and not the database.
     */
    @Test
    public void secondLaunchOnTheSameDay_restoresTheDaysWordAndSentence() {
        Activity first = AppRun.launch();
        String word = text(first, R.id.start_txt_word_english);
        String sentence = text(first, R.id.start_txt_sentence_english);
        try (SQLiteDatabase db = dailyDatabase()) {
            db.execSQL("DELETE FROM daily_words");
            db.execSQL("DELETE FROM daily_sentences");
        }

        Activity second = AppRun.launch();

        assertEquals(word, text(second, R.id.start_txt_word_english));
        assertEquals(sentence, text(second, R.id.start_txt_sentence_english));
    }

    /**
     * The stored date belongs to another day, and the stored array holds only "Stale". The launch
     * must ignore both, show a database word, and store today's date.
     */
    @Test
    public void storedDateOfAnotherDay_loadsTheDayFromTheDatabase() {
        StoredPreferencesValue.setLastSavedDate("01-Jan-2020", AppRun.context());
        StoredPreferencesValue.SetDailyWordsArray("[{\"word_english\":\"Stale\",\"hindi_meaning\":\"पुराना\"}]", AppRun.context());

        Activity start = AppRun.launch();

        String word = text(start, R.id.start_txt_word_english);
        assertEquals(hindiOf("daily_words", "english_word", word), text(start, R.id.start_txt_word_hindi));
        assertEquals(today(), StoredPreferencesValue.getLastSavedDate(start));
    }

    /**
     * With no daily words, both word fields show " - " while the sentence still loads. The stored
     * date is not moved to today, so the next launch tries the database again.
     */
    @Test
    public void emptyDailyTable_showsDash_andKeepsTheOldDate() {
        try (SQLiteDatabase db = dailyDatabase()) {
            db.execSQL("DELETE FROM daily_words");
        }

        Activity start = AppRun.launch();

        assertEquals(" - ", text(start, R.id.start_txt_word_english));
        assertEquals(" - ", text(start, R.id.start_txt_word_hindi));
        assertFalse(text(start, R.id.start_txt_sentence_english).trim().equals("-"));
        assertEquals("01-Jan-2016", StoredPreferencesValue.getLastSavedDate(start));
    }

    private static DailyWordsActivity openDailyWords() {
        Activity start = AppRun.launch();
        click(start, R.id.start_rel_today_word_sentence);
        return AppRun.next(start);
    }

    /**
     * Tapping the sentences tab moves the pager to page 1, swaps the tab colours and shows the
     * tab's dot. Setting page 0 followed by settle stands in for a swipe back. Row 1 opens the
     * detail screen for word 1.
     */
    @Test
    public void dailyCard_opensTheDaysWordsAndSentences_tabOrSwipeSwitchesAndHighlights_rowOpensDetail() {
        DailyWordsActivity daily = openDailyWords();
        int selected = daily.getResources().getColor(R.color.category_selected_text_color);
        int normal = daily.getResources().getColor(R.color.category_normal_text_color);
        TextView words_tab = daily.findViewById(R.id.daily_words_lbl_category_words);
        TextView sentences_tab = daily.findViewById(R.id.daily_words_lbl_sentences);
        ViewPager pager = daily.findViewById(R.id.daily_words_view_pager);
        assertEquals(selected, words_tab.getCurrentTextColor());

        click(daily, R.id.daily_words_rel_category_sentences);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(normal, words_tab.getCurrentTextColor());
        assertEquals(selected, sentences_tab.getCurrentTextColor());
        assertEquals(View.VISIBLE, daily.findViewById(R.id.daily_words_img_category_sentences_dot).getVisibility());
        View sentence_row = AppRun.row(daily, R.id.web_sentence_rv_data, 0);
        assertEquals(EUGeneralHelper.array_daily_sentences.get(0).word_english,
                ((TextView) sentence_row.findViewById(R.id.row_daily_txt_word)).getText().toString());

        pager.setCurrentItem(0);
        AppRun.settle();
        assertEquals(selected, words_tab.getCurrentTextColor());
        click(AppRun.row(daily, R.id.web_word_rv_data, 1));
        WordDetailActivity detail = AppRun.next(daily);
        assertEquals(EUGeneralHelper.array_daily_words.get(1).word_english, text(detail, R.id.word_detail_txt_word));
        assertEquals(EUGeneralHelper.array_daily_words.get(1).hindi_meaning, text(detail, R.id.word_detail_txt_word_hindi_equivalent));
    }

    /**
     * The speaking shadow makes isSpeaking true from speak() until stop(), so the second tap on
     * the same speaker takes the stop branch.
     */
    @Test
    @Config(shadows = SpeakingTextToSpeech.class)
    public void dailyRowSpeaker_speaksWordAndMeaning_secondTapWhileSpeakingStops() {
        DailyWordsActivity daily = openDailyWords();
        AppRun.speechEngineReady();
        View speaker = AppRun.row(daily, R.id.web_word_rv_data, 0).findViewById(R.id.row_daily_rel_speech);

        click(speaker);
        assertEquals(EUGeneralHelper.array_daily_words.get(0).word_english + " इस शब्द का अर्थ है "
                + EUGeneralHelper.array_daily_words.get(0).hindi_meaning, AppRun.spoken());
        assertTrue(StartActivity.ttsManager.isSpeaking());

        click(speaker);
        assertFalse(StartActivity.ttsManager.isSpeaking());
    }

    /**
     * The meaning part of the spoken and shared text is empty for a daily sentence. After the
     * screen is left and resumed, speaking again adds a second entry, so the engine still works
     * after the pause.
     */
    @Test
    public void wordDetail_speaksTheSentence_andSharesItAsTextUnderItsHeader() {
        DailyWordsActivity daily = openDailyWords();
        click(AppRun.row(daily, R.id.web_sentence_rv_data, 0));
        WordDetailActivity detail = AppRun.next(daily);
        String word = EUGeneralHelper.array_daily_sentences.get(0).word_english;
        String hindi = EUGeneralHelper.array_daily_sentences.get(0).hindi_meaning;

        click(detail, R.id.word_detail_rel_speech);
        assertEquals("The Word is " + word + " and The Pronunciation is " + hindi + " and The meaning is ", AppRun.spoken());

        click(detail, R.id.word_detail_rel_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Sentence\n" + word + "\n\nMeaning", share.getStringExtra(Intent.EXTRA_TEXT));

        AppRun.leaveAndComeBack(detail);
        click(detail, R.id.word_detail_rel_speech);
        assertEquals(2, shadowOf(detail.text_to_speech).getSpokenTextList().size());
    }

    /**
     * Checks that the latest dialog is showing before tapping its button, so a dialog that failed
     * to appear is not clicked by mistake.
     */
    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(button));
    }

    @Test
    public void back_asksBeforeExit_noKeepsTheApp_yesClosesIt() {
        Activity start = AppRun.launch();

        start.onBackPressed();
        confirm(R.id.dialog_conform_btn_no);
        assertFalse(start.isFinishing());

        start.onBackPressed();
        confirm(R.id.dialog_conform_btn_yes);
        assertTrue(start.isFinishing());
    }

    /**
     * A Play Store install that is online shows no dialog and finishes at once.
     */
    @Test
    public void back_playStoreUserOnline_leavesThroughTheExitScreen() {
        AppRun.installedFromPlayStore();
        Activity start = AppRun.launch();

        start.onBackPressed();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(start.isFinishing());
    }

    /**
     * Clearing the active network makes the same install offline, and it then falls back to the
     * confirmation dialog.
     */
    @Test
    public void back_playStoreUserOffline_asksBeforeExit() {
        AppRun.installedFromPlayStore();
        ConnectivityManager connectivity = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity start = AppRun.launch();

        start.onBackPressed();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(start.isFinishing());
    }

    /**
     * Checks only the class name of the next started intent's component. The target screen is
     * never launched, so several tiles can be checked from one screen.
     */
    private static void assertOpens(Activity from, int tile, Class<?> screen) {
        click(from, tile);
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherToolsAndLearningToolsTiles_openTheirScreens() {
        Activity start = AppRun.launch();
        click(start, R.id.start_rel_other_tools);
        Activity tools = AppRun.next(start);
        assertTrue(tools instanceof OtherToolsActivity);
        assertOpens(tools, R.id.tools_rel_dictionary, DictionarySearchActivity.class);
        assertOpens(tools, R.id.tools_rel_favourite, FavouritesActivity.class);
        assertOpens(tools, R.id.tools_rel_pronunciation, PronunciationActivity.class);
        assertOpens(tools, R.id.tools_rel_spell_checker, SpellCheckerActivity.class);

        click(tools, R.id.tools_rel_learning);
        Activity learning = AppRun.next(tools);
        assertTrue(learning instanceof LearningToolsActivity);
        assertOpens(learning, R.id.learning_tool_lin_alphabets, AlphabetsActivity.class);
        assertOpens(learning, R.id.learning_tool_lin_basic, LearnCategoryActivity.class);
        assertOpens(learning, R.id.learning_tool_lin_words, WordCategoriesActivity.class);
        assertOpens(learning, R.id.learning_tool_lin_sentences, SentencesActivity.class);
    }
}
