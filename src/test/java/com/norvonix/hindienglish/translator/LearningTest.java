/*
 * Robolectric tests for the learning tools, run against the bundled databases, so each expected
 * row is that data's content. Each screen is reached through OtherToolsTest.openTool, a tile click
 * and AppRun.next. Rows are read as the texts of the laid-out child views. Stars are compared by
 * the drawable resource they were created from. Speech is checked through the last created engine
 * or the static text_to_speech fields of the adapters. Favourites are written to a database, so a
 * star set on one screen shows again on screens opened later, and the last test reads and clears
 * those marks through SQLiteAlphabetsDB directly.
 */
package com.norvonix.hindienglish.translator;

import static com.norvonix.hindienglish.translator.AppRun.click;
import static com.norvonix.hindienglish.translator.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvonix.hindienglish.translator.adapters.HindiVowelsAdapter;
import com.norvonix.hindienglish.translator.adapters.LearningDataAdapter;
import com.norvonix.hindienglish.translator.adapters.SentencesAdapter;
import com.norvonix.hindienglish.translator.adapters.WordsAdapter;
import com.norvonix.hindienglish.translator.classes.SentenceCategoryData;
import com.norvonix.hindienglish.translator.classes.WordCategoryData;
import com.norvonix.hindienglish.translator.databases.SQLiteAlphabetsDB;
import com.norvonix.hindienglish.translator.databases.SQLiteFavouriteQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/** A tall screen, so that each list shows all its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LearningTest {

    /**
     * Opens the Learning tool screen, clicks one of its tiles and returns what that tile started.
     * The cast to T is unchecked, so a wrong tile fails only where the result is assigned.
     */
    private static <T extends Activity> T openLearningTool(int tile) {
        Activity learning = OtherToolsTest.openTool(R.id.tools_rel_learning);
        click(learning, tile);
        return AppRun.next(learning);
    }

    /**
     * Returns the drawable's resource id, so stars compare against R.drawable constants such as
     * ic_row_favourite.
     */
    private static int star(Activity activity, int list, int position, int star) {
        ImageView image = AppRun.row(activity, list, position).findViewById(star);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void alphabets_threePagesByCategory_tabsAndSwipeHighlight_speakerSaysTheLetter() {
        AlphabetsActivity alphabets = openLearningTool(R.id.learning_tool_lin_alphabets);
        // The colour of a selected tab label, compared with the current text colour after each tab
        // change.
        int selected = alphabets.getResources().getColor(R.color.category_selected_text_color);
        ViewPager pager = alphabets.findViewById(R.id.viewPager);
        // rows reads only the child views that are laid out, so the expected lists are exactly the
        // rows on screen: five vowels on the first page.
        assertEquals(Arrays.asList("अ", "आ", "इ", "ई", "उ"), AppRun.rows(alphabets, R.id.rv_hindiVowels, R.id.row_alphabet_txt_hindi));
        assertEquals(Arrays.asList("a", "aa", "i", "ee", "u"), AppRun.rows(alphabets, R.id.rv_hindiVowels, R.id.row_alphabet_txt_english));
        // Row 1 is "आ", so its speech button must speak exactly that letter.
        click(AppRun.row(alphabets, R.id.rv_hindiVowels, 1).findViewById(R.id.row_alphabet_rel_speech));
        assertEquals("आ", AppRun.spoken());

        // A tab click must move the pager to page 1 and colour the consonant label.
        click(alphabets, R.id.alphabets_rel_category_constant);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, alphabets.<TextView>findViewById(R.id.alphabets_lbl_category_constant).getCurrentTextColor());
        assertEquals(Arrays.asList("क", "ख", "ग", "घ"), AppRun.rows(alphabets, R.id.rv_hindiconsonants, R.id.row_alphabet_txt_hindi));

        // The page is set on the pager directly, as a swipe would, and then settled. The highlight
        // must follow: the mix label gets the colour, its dot becomes VISIBLE and the consonant
        // dot turns INVISIBLE rather than GONE.
        pager.setCurrentItem(2);
        AppRun.settle();
        assertEquals(selected, alphabets.<TextView>findViewById(R.id.alphabets_lbl_category_mix_letter).getCurrentTextColor());
        assertEquals(View.VISIBLE, alphabets.findViewById(R.id.alphabets_img_category_mix_letter_dot).getVisibility());
        assertEquals(View.INVISIBLE, alphabets.findViewById(R.id.alphabets_img_category_constant_dot).getVisibility());
        assertEquals(Arrays.asList("का", "कि", "की", "कु"), AppRun.rows(alphabets, R.id.rv_hindimix, R.id.row_alphabet_txt_hindi));
    }

    @Test
    public void basicLearning_listsCategories_aTappedOneListsItsEntriesUnderItsName() {
        LearnCategoryActivity categories = openLearningTool(R.id.learning_tool_lin_basic);
        assertEquals(Arrays.asList("1", "2", "3"), AppRun.rows(categories, R.id.learn_category_rv_data, R.id.vocabulary_cat_row_txt_no));
        assertEquals(Arrays.asList("Greetings", "Colours", "Numbers"),
                AppRun.rows(categories, R.id.learn_category_rv_data, R.id.category_row_txt_name_english));
        assertEquals(Arrays.asList("अभिवादन", "रंग", "संख्याएँ"), AppRun.rows(categories, R.id.learn_category_rv_data, R.id.category_row_txt_name_hindi));

        // Row 1 is Colours; its id is kept as the String "2" in a static field before the entries
        // screen starts, and that screen shows the category's name as its title.
        click(AppRun.row(categories, R.id.learn_category_rv_data, 1));
        assertEquals("2", EUGeneralHelper.selected_learn_category_id);
        LearnDataActivity entries = AppRun.next(categories);
        assertEquals("Colours", text(entries, R.id.toolbar_title));
        assertEquals(Arrays.asList("Red", "Blue", "Green"), AppRun.rows(entries, R.id.learn_data_rv_data, R.id.data_row_txt_name_english));
        assertEquals(Arrays.asList("लाल", "नीला", "हरा"), AppRun.rows(entries, R.id.learn_data_rv_data, R.id.data_row_txt_name_hindi));
    }

    @Test
    public void learnEntry_starsOnceWithItsHindiInFavourites_speaks_opensTheWord_andStaysStarred() {
        LearnCategoryActivity categories = openLearningTool(R.id.learning_tool_lin_basic);
        click(AppRun.row(categories, R.id.learn_category_rv_data, 1));
        LearnDataActivity entries = AppRun.next(categories);

        // The first click stars Red. The second click must not add it again, only show the toast,
        // and favourites must then list Red once.
        click(AppRun.row(entries, R.id.learn_data_rv_data, 0).findViewById(R.id.data_row_img_favourite));
        assertEquals(R.drawable.ic_row_favourite, star(entries, R.id.learn_data_rv_data, 0, R.id.data_row_img_favourite));
        click(AppRun.row(entries, R.id.learn_data_rv_data, 0).findViewById(R.id.data_row_img_favourite));
        assertEquals("Word already in favourite list!", ShadowToast.getTextOfLatestToast());
        // The favourites screen opens from a new tools screen while the entries screen stays
        // alive, so its rows can still be clicked below.
        Activity favourites = OtherToolsTest.openTool(R.id.tools_rel_favourite);
        assertEquals(Arrays.asList("Red"), AppRun.rows(favourites, R.id.favourites_rv_data, R.id.favourite_row_txt_name_english));
        assertEquals(Arrays.asList("लाल"), AppRun.rows(favourites, R.id.favourites_rv_data, R.id.favourite_row_txt_name_hindi));

        click(AppRun.row(entries, R.id.learn_data_rv_data, 0).findViewById(R.id.data_row_rel_speech));
        // The spoken text puts the English word and its pronunciation into a fixed sentence.
        assertEquals("The Word is Red and The Pronunciation is रेड", AppRun.spoken());
        // The engine is captured before its start-up finishes. speechEngineReady then fires its
        // init callback, after which it must have Hindi set.
        TextToSpeech first = LearningDataAdapter.text_to_speech;
        AppRun.speechEngineReady();
        assertEquals(new Locale("hi", "IN"), shadowOf(first).getCurrentLanguage());
        // Speaking row 1 must shut down the engine captured above, so a tap does not keep using
        // it.
        click(AppRun.row(entries, R.id.learn_data_rv_data, 1).findViewById(R.id.data_row_rel_speech));
        assertTrue(shadowOf(first).isShutdown());

        // The detail screen shows the pronunciation "रेड" in its meaning field.
        click(AppRun.row(entries, R.id.learn_data_rv_data, 0));
        WordDetailActivity detail = AppRun.next(entries);
        assertEquals("Red", text(detail, R.id.word_detail_txt_word));
        assertEquals("लाल", text(detail, R.id.word_detail_txt_word_hindi_equivalent));
        assertEquals("रेड", text(detail, R.id.word_detail_txt_word_meaning));

        // A freshly opened entries screen must show row 0 still starred and row 1 not, so the mark
        // is read from storage and not from the earlier rows.
        click(AppRun.row(categories, R.id.learn_category_rv_data, 1));
        LearnDataActivity again = AppRun.next(categories);
        assertEquals(R.drawable.ic_row_favourite, star(again, R.id.learn_data_rv_data, 0, R.id.data_row_img_favourite));
        assertEquals(R.drawable.ic_row_unfavourite, star(again, R.id.learn_data_rv_data, 1, R.id.data_row_img_favourite));
    }

    @Test
    public void wordCategories_gridOfCategories_nextListsTheCategorysWords() {
        WordCategoriesActivity categories = openLearningTool(R.id.learning_tool_lin_words);
        RecyclerView grid = categories.findViewById(R.id.word_cat_rv_data);
        // The categories are laid out three to a row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Fruits", "Animals", "Colours"), AppRun.rows(categories, R.id.word_cat_rv_data, R.id.row_word_cat_txt_name));

        // Only the row's next button is clicked; row 1 is Animals, which becomes the next screen's
        // title.
        click(AppRun.row(categories, R.id.word_cat_rv_data, 1).findViewById(R.id.row_word_cat_rel_next));
        WordsActivity words = AppRun.next(categories);
        assertEquals("Animals", text(words, R.id.toolbar_title));
        assertEquals(Arrays.asList("Dog", "Cat"), AppRun.rows(words, R.id.cat_word_rv_data, R.id.row_words_txt_name_english));
        assertEquals(Arrays.asList("कुत्ता", "बिल्ली"), AppRun.rows(words, R.id.cat_word_rv_data, R.id.row_words_txt_name_hindi));
        // The pronunciation column shows each value inside parentheses.
        assertEquals(Arrays.asList("(kutta)", "(billi)"), AppRun.rows(words, R.id.cat_word_rv_data, R.id.row_words_txt_pronounce));
    }

    @Test
    public void categoryWord_starsOnce_speaks_andOpensTheWord() {
        WordCategoriesActivity categories = openLearningTool(R.id.learning_tool_lin_words);
        click(AppRun.row(categories, R.id.word_cat_rv_data, 0).findViewById(R.id.row_word_cat_rel_next));
        WordsActivity words = AppRun.next(categories);

        // Row 1 of the Fruits list is Mango, and the favourite is then found by its English word.
        click(AppRun.row(words, R.id.cat_word_rv_data, 1).findViewById(R.id.row_words_img_favourite));
        assertEquals(R.drawable.ic_row_favourite, star(words, R.id.cat_word_rv_data, 1, R.id.row_words_img_favourite));
        assertTrue(SQLiteFavouriteQueries.CheckFavouriteWordExist("Mango"));
        click(AppRun.row(words, R.id.cat_word_rv_data, 1).findViewById(R.id.row_words_img_favourite));
        assertEquals("Word already in favourite list!", ShadowToast.getTextOfLatestToast());

        click(AppRun.row(words, R.id.cat_word_rv_data, 1).findViewById(R.id.row_words_rel_speech));
        // Speech here joins English, Hindi and pronunciation with single spaces.
        assertEquals("Mango आम aam", AppRun.spoken());

        click(AppRun.row(words, R.id.cat_word_rv_data, 1));
        WordDetailActivity detail = AppRun.next(words);
        assertEquals("Mango", text(detail, R.id.word_detail_txt_word));
        assertEquals("आम", text(detail, R.id.word_detail_txt_word_hindi_equivalent));
        assertEquals("aam", text(detail, R.id.word_detail_txt_word_meaning));
    }

    @Test
    public void categoryWord_speaksAgainAfterComingBackFromItsDetail() {
        WordCategoriesActivity categories = openLearningTool(R.id.learning_tool_lin_words);
        click(AppRun.row(categories, R.id.word_cat_rv_data, 0).findViewById(R.id.row_word_cat_rel_next));
        WordsActivity words = AppRun.next(categories);
        click(AppRun.row(words, R.id.cat_word_rv_data, 1));
        AppRun.next(words);

        // After the detail screen and a pause and resume, the same rows must still speak. The
        // check reads the adapter's static engine instead of the last created one.
        AppRun.leaveAndComeBack(words);
        click(AppRun.row(words, R.id.cat_word_rv_data, 1).findViewById(R.id.row_words_rel_speech));
        assertEquals("Mango आम aam", shadowOf(WordsAdapter.text_to_speech).getLastSpokenText());
    }

    @Test
    public void alphabetsMix_speaksAfterVisitingConsonants() {
        AlphabetsActivity alphabets = openLearningTool(R.id.learning_tool_lin_alphabets);
        click(alphabets, R.id.alphabets_rel_category_constant);
        // The mix page is reached after the consonant page, and its row 1, "कि", must still speak.
        click(alphabets, R.id.alphabets_rel_category_mix_letter);

        click(AppRun.row(alphabets, R.id.rv_hindimix, 1).findViewById(R.id.row_alphabet_rel_speech));
        assertEquals("कि", shadowOf(HindiVowelsAdapter.text_to_speech).getLastSpokenText());
    }

    @Test
    public void sentences_listEnglishHindiAndPronunciation_starSpeakAndOpen() {
        SentencesActivity sentences = openLearningTool(R.id.learning_tool_lin_sentences);
        assertEquals("How are you?", AppRun.rows(sentences, R.id.sentences_rv_data, R.id.row_sentences_txt_name_english).get(0));
        assertEquals("आप कैसे हैं?", AppRun.rows(sentences, R.id.sentences_rv_data, R.id.row_sentences_txt_name_hindi).get(0));
        assertEquals("Aap kaise hain?", AppRun.rows(sentences, R.id.sentences_rv_data, R.id.row_sentences_txt_pronounce).get(0));

        click(AppRun.row(sentences, R.id.sentences_rv_data, 0).findViewById(R.id.row_sentences_img_favourite));
        assertEquals(R.drawable.ic_row_favourite, star(sentences, R.id.sentences_rv_data, 0, R.id.row_sentences_img_favourite));
        click(AppRun.row(sentences, R.id.sentences_rv_data, 0).findViewById(R.id.row_sentences_img_favourite));
        assertEquals("Sentence already in favourite list!", ShadowToast.getTextOfLatestToast());

        // The engine is made ready before the tap, so it already has Hindi set when it speaks.
        AppRun.speechEngineReady();
        click(AppRun.row(sentences, R.id.sentences_rv_data, 0).findViewById(R.id.row_sentences_rel_speech));
        // Sentences speak English first and then Hindi, separated by one space.
        assertEquals("How are you? आप कैसे हैं?", AppRun.spoken());
        assertEquals(new Locale("hi", "IN"), shadowOf(SentencesAdapter.text_to_speech).getCurrentLanguage());

        // Sentences open the same detail screen as words, showing the English and the Hindi.
        click(AppRun.row(sentences, R.id.sentences_rv_data, 0));
        WordDetailActivity detail = AppRun.next(sentences);
        assertEquals("How are you?", text(detail, R.id.word_detail_txt_word));
        assertEquals("आप कैसे हैं?", text(detail, R.id.word_detail_txt_word_hindi_equivalent));
    }

    @Test
    public void alphabetsDatabaseFavouriteMarks_setListAndClear() {
        SQLiteAlphabetsDB db = new SQLiteAlphabetsDB(AppRun.context());
        // The database returned by openDataBase is closed at once; the queries below run after
        // open.
        db.openDataBase().close();
        db.open();
        // Sentence 1 is "My name is Ram." and Animals row 0 is Dog, as the favourite lists below
        // confirm.
        SentenceCategoryData sentence = db.Get_english_hindi_sentence().get(1);
        WordCategoryData word = db.Get_sub_cat("Animals").get(0);

        // Each update must report one changed row. Every column of the row is passed back together
        // with AppHelper.fav_id.
        assertEquals(1, db.supdateFav(sentence.getTamil(), sentence.getHindi(), sentence.getEnglish(),
                sentence.getHindiPronunciation(), sentence.getTamilPronunciation(), AppHelper.fav_id, sentence.getId()));
        assertEquals(1, db.sWordupdateFav(word.getId(), word.getCid(), word.getEnglish(), word.getTamil(), word.getHindi(),
                word.getTamilPronunciation(), word.getCategoryName(), word.getEnglishPronunciation(), word.getTamil_category(),
                AppHelper.fav_id));

        // Favourites come back as whole rows; for the word, the English, Hindi and English
        // pronunciation are checked.
        assertEquals(Arrays.asList("My name is Ram."), englishOfSentences(db.listFavourites()));
        WordCategoryData favourite = db.listwordFavourites().get(0);
        assertEquals(Arrays.asList("Dog", "कुत्ता", "kutta"),
                Arrays.asList(favourite.getEnglish(), favourite.getHindi(), favourite.getEnglishPronunciation()));

        // Deleting by id must empty both favourite lists while the sentence and word tables keep
        // their 4 and 2 rows, so only the marks go.
        db.sdeleteFav(sentence.getId());
        db.DeleteFavouriteWord(word.getId());
        assertTrue(db.listFavourites().isEmpty());
        assertTrue(db.listwordFavourites().isEmpty());
        assertEquals(4, db.Get_english_hindi_sentence().size());
        assertEquals(2, db.Get_sub_cat("Animals").size());
    }

    /** Rows bound again, as when the list scrolls, replace the speech engine the rows speak through. */
    private static void assertRebindReleasesTheReplacedEngine(Activity activity, int list, Supplier<TextToSpeech> engine) {
        // notifyDataSetChanged, followed by measure and layout at the list's current size, rebinds
        // the rows without scrolling. After that the adapter must hold a different engine and the
        // replaced one must be shut down.
        TextToSpeech replaced = engine.get();
        RecyclerView rows = activity.findViewById(list);
        rows.getAdapter().notifyDataSetChanged();
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        assertNotSame(replaced, engine.get());
        assertTrue(shadowOf(replaced).isShutdown());
    }

    @Test
    public void wordsSentencesAndAlphabets_rebindingRowsReleasesTheReplacedSpeechEngines() {
        WordCategoriesActivity categories = openLearningTool(R.id.learning_tool_lin_words);
        click(AppRun.row(categories, R.id.word_cat_rv_data, 0).findViewById(R.id.row_word_cat_rel_next));
        // Each supplier reads the static field anew on every call, so the helper sees both the
        // engine before the rebind and the one after it.
        assertRebindReleasesTheReplacedEngine(AppRun.next(categories), R.id.cat_word_rv_data, () -> WordsAdapter.text_to_speech);
        assertRebindReleasesTheReplacedEngine(openLearningTool(R.id.learning_tool_lin_sentences), R.id.sentences_rv_data,
                () -> SentencesAdapter.text_to_speech);
        assertRebindReleasesTheReplacedEngine(openLearningTool(R.id.learning_tool_lin_alphabets), R.id.rv_hindiVowels,
                () -> HindiVowelsAdapter.text_to_speech);
    }

    /**
     * Keeps only the English text of each sentence, in list order, so the lists can be compared as
     * strings.
     */
    private static List<String> englishOfSentences(List<SentenceCategoryData> sentences) {
        List<String> english = new ArrayList<>();
        for (SentenceCategoryData sentence : sentences) {
            english.add(sentence.getEnglish());
        }
        return english;
    }
}
