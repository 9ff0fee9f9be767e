/*
 * Keeps favourite word pairs in their own database with a single table, which the inner
 * SQLiteHelper creates on first open. The helper and database handle are static, so every instance
 * and the static CheckFavouriteWordExist share whatever connection the latest open, openToRead or
 * openToWrite call made. One of those calls must run before any other method. Inserts skip an
 * english_word that is already stored, reads return every row as FavouriteWords, and deletes
 * remove by row id, by word, or clear the whole table.
 */
package com.norvonix.hindienglish.translator.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.classes.FavouriteWords;

import java.util.ArrayList;
import java.util.List;

public class SQLiteFavouriteQueries {

    private Context context;

    /**
     * Static and shared by all instances: a later open call replaces the connection for everyone,
     * and close on any instance closes the shared helper.
     */
    private static SQLiteDatabase sqLiteDatabase;

    private static SQLiteOpenHelper sqLiteHelper;

    public static final String KEY_ROW_ID = "rowid";

    public static final String KEY_ENGLISH_WORD = "english_word";

    public static final String KEY_HINDI_WORD = "hindi_word";

    public static final String KEY_IS_FAVOURITE = "is_favourite";

    public static final int DATABASE_VERSION = 1;

    /**
     * Table name *
     */
    public static final String FAVOURITE_TABLE = "favourite_data";

    /**
     * The UNIQUE constraint on english_word is what lets InsertFavouriteWordData ignore
     * duplicates. With no collation given, uniqueness checks and lookups compare text exactly, so
     * case matters.
     */
    private static final String CREATE_FAVOURITE_TABLE = "create table "
            + FAVOURITE_TABLE + " ("
            + KEY_ROW_ID
            + " integer primary key autoincrement, "
            + KEY_ENGLISH_WORD
            + " varchar(500) not null UNIQUE,"
            + KEY_HINDI_WORD
            + " varchar(1000),"
            + KEY_IS_FAVOURITE
            + " boolean);";

    FavouriteWords favourite_words_data;

    public SQLiteFavouriteQueries(Context context) {
        this.context = context;
    }

    public SQLiteFavouriteQueries open() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.FAVOURITE_DB_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    public SQLiteFavouriteQueries openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.FAVOURITE_DB_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public SQLiteFavouriteQueries openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, EUGeneralHelper.FAVOURITE_DB_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        sqLiteHelper.close();
    }

    public long InsertFavouriteWordData(String english_word,
                                        String hindi_word, boolean is_favourite) {
        // Both words are trimmed, so " cat " and "cat" count as the same entry; a null word throws
        // NullPointerException from trim.
        ContentValues cv = new ContentValues();

        cv.put(KEY_ENGLISH_WORD, english_word.trim());
        cv.put(KEY_HINDI_WORD, hindi_word.trim());
        cv.put(KEY_IS_FAVOURITE, is_favourite);

        // Under CONFLICT_IGNORE, a second insert of the same english_word leaves the stored row
        // untouched and returns -1, as does any error; otherwise the new row id is returned.
        return sqLiteDatabase.insertWithOnConflict(FAVOURITE_TABLE, null, cv,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List GetFavouriteWordsList() {

        List data_list = new ArrayList<FavouriteWords>();

        String sql_query;

        try {

            // Fetched from the shared helper on each call, so this reads through the most recently
            // opened connection.
            sqLiteDatabase = sqLiteHelper.getReadableDatabase();

            sql_query = "SELECT * FROM " + FAVOURITE_TABLE;

            Cursor cursor = sqLiteDatabase.rawQuery(sql_query, null);

            if (cursor != null) {

                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        do {

                            // Initialize FavouriteWords class ...
                            favourite_words_data = new FavouriteWords();

                            // Get Column Values
                            favourite_words_data.row_ID = cursor.getInt(cursor
                                    .getColumnIndex(KEY_ROW_ID));

                            favourite_words_data.english_word = cursor
                                    .getString(cursor
                                            .getColumnIndex(KEY_ENGLISH_WORD));

                            favourite_words_data.hindi_word = cursor
                                    .getString(cursor
                                            .getColumnIndex(KEY_HINDI_WORD));

                            // Add data to List
                            data_list.add(favourite_words_data);
                        } while (cursor.moveToNext());

                    }
                } else {
                    Log.e("Cursor ::", "Cursor null...");
                }
                cursor.close();
            }
        } catch (Exception except) {
            // Any failure is printed, and the rows gathered so far are returned instead of the
            // exception propagating.
            except.printStackTrace();
        }
        return data_list;
    }

    public void DeleteFavouriteByRowID(int row_id) {
        // row_id is an int, so it can be placed in the WHERE clause without quoting.
        sqLiteDatabase.delete(FAVOURITE_TABLE, KEY_ROW_ID + "=" + row_id, null);
    }

    public void DeleteFavouriteByWord(String english_word) {
        // Exact, case-sensitive match. The argument is not trimmed as inserts are, so " cat" does
        // not remove a stored "cat".
        sqLiteDatabase.delete(FAVOURITE_TABLE, KEY_ENGLISH_WORD + "=?",
                new String[]{String.valueOf(english_word)});
    }

    public void DeleteAllFavouritesData() {
        sqLiteDatabase.execSQL("delete from " + FAVOURITE_TABLE);
    }

    /**
     * Static so other classes can call it without an instance, but it needs the shared helper to
     * have been opened first. Until then sqLiteHelper is null, the NullPointerException is caught,
     * and the result is false.
     */
    public static boolean CheckFavouriteWordExist(String english_word) {

        Cursor cursor = null;

        try {

            sqLiteDatabase = sqLiteHelper.getReadableDatabase();

            String sql_query = "SELECT * FROM " + FAVOURITE_TABLE + " WHERE "
                    + KEY_ENGLISH_WORD + "=?";

            cursor = sqLiteDatabase.rawQuery(sql_query, new String[]{String.valueOf(english_word)});

            if (cursor != null) {

                // Any matching row counts as a favourite; the is_favourite column itself is not
                // read.
                if (cursor.getCount() != 0) {
                    return true;
                }
            }

        } catch (Exception eq) {
            eq.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Ignores its name, factory and version arguments, and always opens FAVOURITE_DB_NAME at
     * DATABASE_VERSION.
     */
    public class SQLiteHelper extends SQLiteOpenHelper {
        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, EUGeneralHelper.FAVOURITE_DB_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created, which guarantees the table exists
            // before any query.
            db.execSQL(CREATE_FAVOURITE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Turning WAL off on every open keeps this database in rollback-journal mode.
            db.disableWriteAheadLogging(); // Disable write-ahead logging
        }
    }
}
