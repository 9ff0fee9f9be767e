/*
 * Reads learning categories and their phrase entries from the learning database, and marks each
 * entry that is also saved as a favourite. The constructor opens the favourites store for reading,
 * which sets the static connection that SQLiteFavouriteQueries.CheckFavouriteWordExist depends on.
 * A caller then calls open, openToRead or openToWrite, then GetLearnCategoryList or
 * GetLearnDataList, and finally close. Both list methods fetch the database from sqLiteHelper
 * again, so calling them before an open method throws NullPointerException.
 */
package com.norvonix.hindienglish.translator.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.classes.LearnCategoriesData;
import com.norvonix.hindienglish.translator.classes.LearnData;

import java.util.ArrayList;
import java.util.List;

public class SQLiteLearningQueries {

	private Context context;

	private SQLiteDatabase sqLiteDatabase;

	private SQLiteHelper sqLiteHelper;

	/** Table name **/

	public static final String LEARN_CATEGORY_TABLE = "learn_category";

	public static final String KEY_ROW_ID = "row_id";

	public static final String KEY_LEARN_CATEGORY_ID = "learn_category_id";

	public static final String KEY_LEARN_CATEGORY_NAME_ENGLISH = "learn_category_name_english";

	public static final String KEY_LEARN_CATEGORY_NAME_HINDI = "learn_category_name_hindi";
	
	public static final String LEARN_DATA_TABLE = "learn_data";

	/**
	 * Holds the same column name as KEY_LEARN_CATEGORY_ID, since learn_data rows link to their
	 * category through learn_category_id.
	 */
	public static final String KEY_LEARN_DATA_ID = "learn_category_id";

	public static final String KEY_LEARN_DATA_ENGLISH = "learn_data_english";

	public static final String KEY_LEARN_DATA_HINDI = "learn_data_hindi";
	
	public static final String KEY_LEARN_DATA_HINDI_MEANING = "learn_data_hindi_meaning";

	public static final int DATABASE_VERSION = 1;

	SQLiteFavouriteQueries sqlite_favourite_query;

	public SQLiteLearningQueries(Context context) {
		this.context = context;
		// Opening here, before any list call, gives the static favourite check a live helper;
		// without it every entry would come back as not favourite.
		sqlite_favourite_query = new SQLiteFavouriteQueries(this.context);
		sqlite_favourite_query.openToRead();
	}

	public SQLiteLearningQueries open() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context,
				EUGeneralHelper.LEARNING_DATA_DB_NAME, null, DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	public SQLiteLearningQueries openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context,
				EUGeneralHelper.LEARNING_DATA_DB_NAME, null, DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	public SQLiteLearningQueries openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context,
				EUGeneralHelper.LEARNING_DATA_DB_NAME, null, DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes only the learning helper; the favourites connection opened in the constructor stays
	 * open.
	 */
	public void close() {
		sqLiteHelper.close();
	}

	/**
	 * Maps each learn_category row to LearnCategoriesData in table order, reading the category id
	 * as text; the list is empty when the table has no rows.
	 */
	public List GetLearnCategoryList() {

		List data_list = new ArrayList<LearnCategoriesData>();

		String sql_query;

		sqLiteDatabase = sqLiteHelper.getReadableDatabase();

		sql_query = "SELECT * FROM " + LEARN_CATEGORY_TABLE;

		Cursor cursor = sqLiteDatabase.rawQuery(sql_query, null);

		if (cursor != null) {

			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {

					do {

						// Get Column Values

						String category_name_english = cursor
								.getString(cursor
										.getColumnIndex(KEY_LEARN_CATEGORY_NAME_ENGLISH));

						String category_name_hindi = cursor
								.getString(cursor
										.getColumnIndex(KEY_LEARN_CATEGORY_NAME_HINDI));

						LearnCategoriesData learn_category_data = new LearnCategoriesData();

						learn_category_data.row_ID = cursor.getInt(cursor
								.getColumnIndex(KEY_ROW_ID));

						learn_category_data.category_id = cursor
								.getString(cursor
										.getColumnIndex(KEY_LEARN_CATEGORY_ID));

						learn_category_data.category_name_english = category_name_english;

						learn_category_data.category_name_hindi = category_name_hindi;

						data_list.add(learn_category_data);

					} while (cursor.moveToNext());

				}
			} else {
				Log.e("Cursor ::", "Cursor null...");
			}
			cursor.close();
		}
		return data_list;
	}
	
	/**
	 * Returns the learn_data rows whose learn_category_id equals the argument, each flagged with
	 * is_favourite.
	 */
	public List GetLearnDataList(String learn_category_ID) {
		
		List data_list = new ArrayList<LearnData>();
		
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		
		String sql_query = "SELECT * FROM " + LEARN_DATA_TABLE + " WHERE "
				+ KEY_LEARN_CATEGORY_ID + " = ?";
		
		// Bound as a parameter; String.valueOf turns a null id into the text "null", so only rows
		// storing that exact text would match.
		Cursor cursor = sqLiteDatabase.rawQuery(sql_query, new String[]{String.valueOf(learn_category_ID)});
		
		if (cursor != null) {
			
			if(cursor.getCount() > 0) {
				if(cursor.moveToFirst()) {
					
					do{
					
					int row_id = cursor.getInt(cursor
							.getColumnIndex(KEY_ROW_ID));

					String category_id = cursor.getString(cursor
							.getColumnIndex(KEY_LEARN_CATEGORY_ID));

					String learn_data_english = cursor
							.getString(cursor
									.getColumnIndex(KEY_LEARN_DATA_ENGLISH));

					String learn_data_hindi = cursor
							.getString(cursor
									.getColumnIndex(KEY_LEARN_DATA_HINDI));
					
					String learn_data_hindi_meaning = cursor
							.getString(cursor
									.getColumnIndex(KEY_LEARN_DATA_HINDI_MEANING));

					LearnData learndata = new LearnData();
					
					learndata.row_ID = row_id;
					learndata.category_id = category_id;
					learndata.learn_data_english = learn_data_english;
					learndata.learn_data_hindi = learn_data_hindi;
					learndata.learn_data_hindi_meaning = learn_data_hindi_meaning;
					
					// The English text loses "'s" and then any remaining apostrophes before an
					// exact, case-sensitive lookup, so "Tom's book" becomes "Tom book" and "don't"
					// becomes "dont". This costs one favourites query per entry.
					if(SQLiteFavouriteQueries.CheckFavouriteWordExist(learn_data_english
								.replaceAll("'s", "").replaceAll("'", ""))) {
						learndata.is_favourite = true;
					}else {
						learndata.is_favourite = false;
					}
					data_list.add(learndata);
					
					} while (cursor.moveToNext());
				}
			}else {
				// Reached when the category has no entries; an empty list is returned.
				Log.e("Cursor ::", "Cursor null...");
			}
			cursor.close();
		}
		
		return data_list;
	}
}
