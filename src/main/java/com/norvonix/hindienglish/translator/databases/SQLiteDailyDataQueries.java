/*
 * Serves random daily English words and sentences with their Hindi meanings from the daily data
 * database. One of open, openToRead or openToWrite must run first, because each builds the
 * SQLiteHelper that the query methods and close use, and calling those earlier throws a
 * NullPointerException. Both query methods take up to five random rows, read columns by name, trim
 * the text and tag each item with a type constant from EUGeneralHelper.
 */
package com.norvonix.hindienglish.translator.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.classes.DailySentencesData;
import com.norvonix.hindienglish.translator.classes.DailyWordsData;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDailyDataQueries {
    private Context context;
    /**
     * Set by the open methods; null until one of them runs.
     */
    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;
    //Database version
    public static final int DATABASE_VERSION = 1;

    //SQL table name
    public static final String WORDS_TABLE = "daily_words";
    public static final String SENTENCES_TABLE = "daily_sentences";


    //ROW INFO constant
    public static final String KEY_ROW_ID = "row_id";
    public static final String KEY_ENGLISH_WORD = "english_word";
    public static final String KEY_ENGLISH_SENTENCE = "english_sentence";
    public static final String KEY_HINDI_MEANING = "hindi_meaning";


    public SQLiteDailyDataQueries(Context context) {
        this.context = context;
    }

    //open database
    public SQLiteDailyDataQueries open() throws SQLException {
        // open and openToWrite do the same thing; each call builds a new helper and replaces the
        // stored one.
        sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.DAILY_DATA_DB_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        return this;
    }

    public SQLiteDailyDataQueries openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.DAILY_DATA_DB_NAME, null, DATABASE_VERSION);
        // getReadableDatabase usually returns the same writable handle; a read-only one is only
        // its fallback.
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public SQLiteDailyDataQueries openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.DAILY_DATA_DB_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }


    //close database
    public void close() {
        // Closes the helper's database; a later query reopens it through getReadableDatabase.
        sqLiteHelper.close();
    }

    public List<DailyWordsData> GetDailyWordsData() {
        List<DailyWordsData> data_List = new ArrayList<>();
        DailyWordsData dailyWordsData;
        Cursor cursor;
        // sqLiteDatabase is fetched from the helper again on each call, so a closed helper is
        // reopened.
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // ORDER BY RANDOM() LIMIT 5 returns each row at most once: a table of 3 rows gives all 3
        // in random order, and one of 100 rows gives 5.
        cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + WORDS_TABLE + " ORDER BY RANDOM() LIMIT " + 5, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        //Retrieve data from row
                        int rowIndex = cursor.getColumnIndex(KEY_ROW_ID);
                        int row_id = cursor.getInt(rowIndex);

                        int wordIndex = cursor.getColumnIndex(KEY_ENGLISH_WORD);
                        String word_eng = cursor.getString(wordIndex);

                        int soundIndex = cursor.getColumnIndex(KEY_HINDI_MEANING);
                        String word_mean = cursor.getString(soundIndex);

                        dailyWordsData = new DailyWordsData();
                        dailyWordsData.row_id = String.valueOf(row_id);
                        dailyWordsData.type = EUGeneralHelper.WORD_TEXT;
                        // trim strips whitespace stored around the text in the table.
                        dailyWordsData.word_english = word_eng.trim();
                        dailyWordsData.hindi_meaning = word_mean.trim();

                        //save data in a Words_Infolist
                        data_List.add(dailyWordsData);


                    } while (cursor.moveToNext());
                }
            } else {
                // An empty table lands here, and the method returns an empty list.
                Log.e("Cursor ::", "Cursor null...");
            }
            cursor.close();
        }

        return data_List;
    }

    public List<DailySentencesData> GetDailySentencesData() {
        List<DailySentencesData> data_List = new ArrayList<>();
        DailySentencesData dailySentencesData;
        Cursor cursor;
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // The same random five-row sampling as GetDailyWordsData, over the sentences table.
        cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + SENTENCES_TABLE + " ORDER BY RANDOM() LIMIT " + 5, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        //Retrieve data from row
                        int rowIndex = cursor.getColumnIndex(KEY_ROW_ID);
                        int row_id = cursor.getInt(rowIndex);

                        int wordIndex = cursor.getColumnIndex(KEY_ENGLISH_SENTENCE);
                        // The sentence text goes into the word_english field, the same field the
                        // word list uses; the type tag tells the two apart.
                        String word_eng = cursor.getString(wordIndex);

                        int soundIndex = cursor.getColumnIndex(KEY_HINDI_MEANING);
                        String word_mean = cursor.getString(soundIndex);

                        dailySentencesData = new DailySentencesData();
                        dailySentencesData.row_id = String.valueOf(row_id);
                        dailySentencesData.type = EUGeneralHelper.SENTENCE_TEXT;
                        dailySentencesData.word_english = word_eng.trim();
                        dailySentencesData.hindi_meaning = word_mean.trim();

                        //save data in a Words_Infolist
                        data_List.add(dailySentencesData);


                    } while (cursor.moveToNext());
                }
            } else {
                Log.e("Cursor ::", "Cursor null...");
            }
            cursor.close();
        }

        return data_List;
    }
}
