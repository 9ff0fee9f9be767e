/*
 * Holds process-wide settings and shared state as public static fields on the Application
 * subclass, with no methods of its own. It groups database file names, a character limit, ad unit
 * identifiers and on/off switches, lists of daily, dictionary and learning records, the currently
 * selected word and category, and string keys. Every field is static, so any code in the process
 * reads and writes the same single copy, and values set at runtime persist until the process ends.
 */
package com.norvonix.hindienglish.translator;

import android.app.Application;

import com.norvonix.hindienglish.translator.classes.AllDictionaryWords;
import com.norvonix.hindienglish.translator.classes.DailyCombineData;
import com.norvonix.hindienglish.translator.classes.DailySentencesData;
import com.norvonix.hindienglish.translator.classes.DailyWordsData;
import com.norvonix.hindienglish.translator.classes.LearnCategoriesData;
import com.norvonix.hindienglish.translator.classes.LearnData;

import java.util.ArrayList;

public class EUGeneralHelper extends Application {
    public static String ALPHABETS_DATA_DB_NAME = "sample.db";
    public static String DAILY_DATA_DB_NAME = "daily_data.db";
    public static String DICTIONARY_DB_NAME = "hindi_english_dict.db";
    public static String LEARNING_DATA_DB_NAME = "english_hindi_data.db";
    public static String FAVOURITE_DB_NAME = "favourite_data.db";
    /**
     * Defaults to 5000; it is not final, so it can be replaced at runtime.
     */
    public static int default_max_character_translate = 5000;

    public static final String privacy_policy_url = "http://privacy.example/privacy_policy.html";
    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    //region Ad Mob block
    public static String ad_mob_app_id;
    /**
     * None of these ad identifiers has an initializer, so each stays null until something assigns
     * it.
     */
    public static String ad_mob_pub_id;
    public static String ad_mob_app_open_ad_id;
    public static String ad_mob_interstitial_ad_id;
    public static String ad_mob_interstitial_ad_id_splash;
    public static String ad_mob_interstitial_ad_id_translator;
    public static String ad_mob_interstitial_ad_id_sentences;
    public static String ad_mob_interstitial_ad_id_alphabets;
    public static String ad_mob_interstitial_ad_id_daily_words;
    public static String ad_mob_interstitial_ad_id_learn;
    public static String ad_mob_interstitial_ad_id_words_category;
    public static String ad_mob_interstitial_ad_id_words_details;
    public static String ad_mob_interstitial_ad_id_other_tools;
    public static String ad_mob_interstitial_ad_id_info;
    public static String ad_mob_native_ad_id;
    public static String ad_mob_banner_rectangle_ad_id;
    public static String ad_mob_banner_ad_id;

    /*To Set Ads On and Off*/
    public static boolean is_show_interstitial_ad = true;
    public static boolean is_show_open_ad = true;
    public static boolean is_show_word_details_ad = false;

    public static boolean is_ad_closed = false;

    /**
     * Static lists start empty and shared, so any code that adds to one is changing the same
     * instance every reader sees.
     */
    public static ArrayList<DailyWordsData> array_daily_words = new ArrayList<DailyWordsData>();
    public static ArrayList<DailySentencesData> array_daily_sentences = new ArrayList<DailySentencesData>();
    public static ArrayList<DailyCombineData> array_daily_words_sentences = new ArrayList<DailyCombineData>();

    public static ArrayList<AllDictionaryWords> array_dict_words = new ArrayList<AllDictionaryWords>();

    public static ArrayList<LearnCategoriesData> array_learn_category = new ArrayList<LearnCategoriesData>();
    public static ArrayList<LearnData> array_learn_data = new ArrayList<LearnData>();

    public static String WORD_TEXT = "Word";
    public static String SENTENCE_TEXT = "Sentence";
    /**
     * The array copies WORD_TEXT and SENTENCE_TEXT when the class initializes, so later
     * reassigning either string does not change the titles. Both are declared above, so neither
     * entry is null.
     */
    public static CharSequence[] array_web_tabs_title = {WORD_TEXT, SENTENCE_TEXT};
    /**
     * Fixed at class initialization from the two titles, giving 2.
     */
    public static int web_total_tabs = array_web_tabs_title.length;

    public static String word_of_the_day_english = "";
    public static String word_of_the_day_hindi = "";
    public static String sentence_of_the_day_english = "";
    public static String sentence_of_the_day_hindi = "";

    /**
     * Category "1" is the default selection before any other is chosen.
     */
    public static String selected_learn_category_id = "1";
    public static String selected_learn_category_name = "";

    /**
     * These word fields start as "-" placeholders until a word is selected.
     */
    public static String word_header = "-";
    public static String word = "-";
    public static String word_hindi = "-";
    public static String word_meaning = "-";

    public final static String EEA_USER_KEY = "EEA_USER";
    public final static String REMOVE_ADS_KEY = "REMOVE_ADS";
    /**
     * Unlike the key constants around it, this product id is not final and can be reassigned.
     */
    public static String REMOVE_ADS_PRODUCT_ID = "ad.free_remove.ads";
    public final static String GOOGLE_PLAY_STORE_USER_KEY = "GOOGLE_PLAY_STORE_USER_ONLY";
    public final static String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";

    public static String error_field_require = "This field is required!";
}
