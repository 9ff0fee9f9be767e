/*
 * Searches and lists the English–Hindi dictionary table through SQLiteHelper. A caller builds the
 * object, calls open, openToRead or openToWrite to create the helper, runs dictionary_search_query
 * or GetDictAllData, and then calls close. Both query methods fetch the database from sqLiteHelper
 * again, so calling them before any open method throws NullPointerException. Searches build a LIKE
 * clause from the term and a match type, and sort by the searched column while ignoring case.
 */
package com.norvonix.hindienglish.translator.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.classes.AllDictionaryWords;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDictionaryQueries {
	
	private Context context;

	private SQLiteDatabase sqLiteDatabase;

	private SQLiteHelper sqLiteHelper;
	
	public static final String KEY_ROW_ID = "row_id";
	
	public static final String KEY_ENGLISH_WORD = "english_word";
	
	public static final String KEY_HINDI_WORD = "hindi_word";
	
	public static final int DATABASE_VERSION = 1;
	
	/** Table name **/
	public static final String DICTIONARY_TABLE = "dict_english_hindi";
	
	SQLiteFavouriteQueries sqlite_fav_query;
	
	public SQLiteDictionaryQueries(Context context) {
		this.context = context;
	}
			
	public SQLiteDictionaryQueries open() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.DICTIONARY_DB_NAME, null, DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	public SQLiteDictionaryQueries openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.DICTIONARY_DB_NAME, null, DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}
	
	public SQLiteDictionaryQueries openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.DICTIONARY_DB_NAME, null, DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		sqLiteHelper.close();
	}
	
	/**
	 * is_english picks the column that is both searched and sorted: english_word when true,
	 * hindi_word otherwise.
	 */
	public Cursor dictionary_search_query(String search_term,
			int match_type, boolean is_english) {

		sqLiteDatabase = sqLiteHelper.getReadableDatabase();

		// The term is spliced into a single-quoted SQL literal, so single quotes are doubled and
		// don't becomes don''t; double quotes stay as they are. A % or _ in the term still acts as
		// a LIKE wildcard.
		String searchTerm = search_term.replaceAll("'", "''");

		// Example: term cat with match_type 2 and is_english true gives english_word LIKE 'cat%';
		// with match_type 3 it gives english_word LIKE '%cat%'.
		String WHERE_TABLE = getWhereLike(
				searchTerm, match_type, is_english);

		// Returns row_id, english_word and hindi_word, and the caller owns the cursor and must
		// close it. COLLATE NOCASE folds only ASCII letters when ordering.
		return sqLiteDatabase.query(DICTIONARY_TABLE, new String[] {
				KEY_ROW_ID, KEY_ENGLISH_WORD, KEY_HINDI_WORD },
				WHERE_TABLE, null, null, null, 
				(is_english ? KEY_ENGLISH_WORD : KEY_HINDI_WORD)
				+ " COLLATE NOCASE", null);
	}
	
	private String getWhereMatch(String search_term,
			int match_type, boolean is_english) {

		String column_name = (is_english ? KEY_ENGLISH_WORD : KEY_HINDI_WORD);

		// MATCH is SQLite's full-text search operator, and the trailing * added for match_type 2
		// turns the term into a prefix query.
		return column_name + " MATCH '"
				+ getSearchTermMatch(search_term, match_type) + "'";
	}

	private String getWhereLike(String search_term,
			int match_type, boolean is_english) {

		String column_name = (is_english ? KEY_ENGLISH_WORD : KEY_HINDI_WORD);

		return column_name + " LIKE '"
				+ getSearchTermLike(search_term, match_type) + "'";
	}

	private String getSearchTermMatch(String term, int match_type) {

		String search_term = term;

		if (match_type == 2) {
			// Allow to match words starting with search term
			search_term = term + "*";
		}

		return search_term;
	}

	private String getSearchTermLike(String term, int match_type) {

		String search_term = term;

		// match_type 2 is a prefix search and 3 a substring search. Any other value leaves the
		// term unchanged, so LIKE must match the whole value, comparing ASCII letters without
		// regard to case.
		if (match_type == 2) {
			search_term = term + "%";

		} else if (match_type == 3) {
			search_term = "%" + term + "%";
		}
		return search_term;
	}
	
	/**
	 * Reads every dictionary row into AllDictionaryWords objects in the order SQLite returns them,
	 * keeping only the two word columns.
	 */
	public List GetDictAllData()
	{
		sqlite_fav_query = new SQLiteFavouriteQueries(context);
		sqlite_fav_query.openToRead();
		List data_list = new ArrayList<AllDictionaryWords>();

        String sql_query;

        sql_query = "SELECT * FROM " + DICTIONARY_TABLE;

        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        
        Cursor cursor = sqLiteDatabase.rawQuery(sql_query, null);

        if (cursor != null) {

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {

                        // Get Column Values
                        String english_word = cursor.getString(cursor.getColumnIndex(KEY_ENGLISH_WORD));

                        String hindi_word = cursor.getString(cursor.getColumnIndex(KEY_HINDI_WORD));

                        // Add data to List
                    	AllDictionaryWords all_data_dictionary_words = new AllDictionaryWords();
                    	
                    	// trim drops surrounding spaces from the stored words; a null in either
                    	// column would throw NullPointerException here.
                    	all_data_dictionary_words.english_word = english_word.trim();
                    	all_data_dictionary_words.hindi_word = hindi_word.trim();

                        data_list.add(all_data_dictionary_words);

                    } while (cursor.moveToNext());

                }
            } else {
                // Reached when the table has no rows; the list is then returned empty.
                Log.e("Cursor ::", "Cursor null...");
            }
            cursor.close();
        }
        return data_list;
    }

}
