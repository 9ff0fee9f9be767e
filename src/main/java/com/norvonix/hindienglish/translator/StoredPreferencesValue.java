/*
 * Persists small app values in the default SharedPreferences: two date strings, a daily
 * translated-character count, a character limit, and JSON strings for the daily words, sentences
 * and combined lists. Every setter writes with commit(), which returns only after the value is
 * stored, so a getter called right after sees the new value. When a key is absent, getters return
 * a fixed default date for the last saved date, "" for today's date and for the JSON lists, 0 for
 * the count, and EUGeneralHelper.default_max_character_translate for the limit. Any Context can be
 * passed, because the default preferences file is the same for the whole app.
 */
package com.norvonix.hindienglish.translator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StoredPreferencesValue
{
    /**
     * These strings are the names stored on disk. Changing any of them makes previously saved
     * values unreadable.
     */
    public final static String LAST_SAVED_DATE_KEY = "TODAY_DATE";
    /**
     * This is a separate key from LAST_SAVED_DATE_KEY, whose stored name is "TODAY_DATE", so the
     * two dates are kept apart.
     */
    public final static String TODAY_DATE_KEY = "TODAY_DATE_KEY";
    public final static String DAILY_WORDS_ARRAY_KEY = "DAILY_WORDS_ARRAY";
    public final static String DAILY_SENTENCES_ARRAY_KEY = "DAILY_SENTENCES_ARRAY";
    public final static String DAILY_COMBINE_ARRAY_KEY = "DAILY_COMBINE_ARRAY";
    public final static String MAX_CHARACTER_COUNT_KEY = "MAX_CHARACTER_COUNT";
    public final static String TRANSLATE_CHARACTER_COUNT_KEY = "TRANSLATE_CHARACTER_COUNT";
    public final static String REMOVE_ADS_KEY = "REMOVE_ADS";

    /**
     * Stores the string exactly as given, with no format check, so getLastSavedDate returns what
     * was written.
     */
    public static void setLastSavedDate(String DATE, Context context)
    {
        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPrefEditor.putString(LAST_SAVED_DATE_KEY, DATE);
        sharedPrefEditor.commit();
    }

    public static String getLastSavedDate(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LAST_SAVED_DATE_KEY, "01-Jan-2016");
    }

    /**
     * Overwrites the stored count with the value passed; nothing here adds to it, so callers pass
     * the new total.
     */
    public static void setDailyTranslateCharacterCount(int WORDCOUNT, Context context)
    {
        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPrefEditor.putInt(TRANSLATE_CHARACTER_COUNT_KEY, WORDCOUNT);
        sharedPrefEditor.commit();
    }

    /**
     * Returns 0 when no count has been stored yet, for example on first launch.
     */
    public static int getDailyTranslateCharacterCount(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(TRANSLATE_CHARACTER_COUNT_KEY, 0);
    }

    public static void setMaxCharacterTranslate(int WORDCOUNT, Context context)
    {
        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPrefEditor.putInt(MAX_CHARACTER_COUNT_KEY, WORDCOUNT);
        sharedPrefEditor.commit();
    }

    /**
     * Returns the EUGeneralHelper default until setMaxCharacterTranslate has stored a value.
     */
    public static int getMaxCharacterTranslate(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(MAX_CHARACTER_COUNT_KEY, EUGeneralHelper.default_max_character_translate);
    }

    public static void setTodayDate(String DATE, Context context)
    {
        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPrefEditor.putString(TODAY_DATE_KEY, DATE);
        sharedPrefEditor.commit();
    }

    public static String getTodayDate(Context context)
    {
        // An empty string here means no date has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(TODAY_DATE_KEY, "");
    }

    /**
     * The JSON is written under DAILY_WORDS_ARRAY_KEY; the matching getter returns "" when it is
     * absent.
     */
    public static void SetDailyWordsArray(String json, Context context)
    {
        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPrefEditor.putString(DAILY_WORDS_ARRAY_KEY, json);
        sharedPrefEditor.commit();
    }

    public static String GetDailyWordsArray(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(DAILY_WORDS_ARRAY_KEY, "");
    }

    /**
     * Stored under DAILY_SENTENCES_ARRAY_KEY without parsing, so malformed JSON only shows up when
     * someone reads it back.
     */
    public static void SetDailySentencesArray(String json, Context context)
    {
        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPrefEditor.putString(DAILY_SENTENCES_ARRAY_KEY, json);
        sharedPrefEditor.commit();
    }

    public static String GetDailySentencesArray(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(DAILY_SENTENCES_ARRAY_KEY, "");
    }

    /**
     * Holds the combined list JSON; GetDailyCombineArray returns "" until something is stored.
     */
    public static void SetDailyCombineArray(String json, Context context)
    {
        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPrefEditor.putString(DAILY_COMBINE_ARRAY_KEY, json);
        sharedPrefEditor.commit();
    }

    public static String GetDailyCombineArray(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(DAILY_COMBINE_ARRAY_KEY, "");
    }
}
