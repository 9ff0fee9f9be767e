/*
 * Reads alphabet letters, sentences, word categories and words in Hindi, Tamil and English from a
 * prebuilt SQLite file that openDataBase copies from the assets, and writes favourite marks back.
 * Every query goes through this SQLiteOpenHelper, and the Get_* readers close the database after
 * each query. Rows are read by column position, so each reader depends on the column order of the
 * shipped tables. The two favourites lists filter on AppHelper.fav_id and use instance fields as
 * per-row scratch space. On a fresh install openDataBase has to run before any other query,
 * because an empty file made by the helper would stop the copy.
 */
package com.norvonix.hindienglish.translator.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvonix.hindienglish.translator.AppHelper;
import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.classes.MainWordCategoryData;
import com.norvonix.hindienglish.translator.classes.SentenceCategoryData;
import com.norvonix.hindienglish.translator.classes.VowelsCategoryData;
import com.norvonix.hindienglish.translator.classes.WordCategoryData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SQLiteAlphabetsDB extends SQLiteOpenHelper {


    String TAG = "SqliteDbHelper";
    //SQL table name
    public static final String ALPHABETS_TABLE = "alphabets";
    public static final String SENTENCE_TABLE = "sentence";
    public static final String MAIN_WORD_CATEGORY_TABLE = "main_wordCat";
    public static final String SUB_CATEGORY_TABLE = "words";

    /**
     * KEY_tamil and KEY_TAMIL, like KEY_hindi and KEY_HINDI, hold the same column name, so either
     * spelling addresses the same column.
     */
    public static final String KEY_tamil = "tamil";
    public static final String KEY_hindi = "hindi";

    public static final String KEY_TAMIL = "tamil";
    public static final String KEY_HINDI = "hindi";
    public static final String KEY_ENGLISH = "english";
    public static final String KEY_HindiPronunciation = "HindiPronunciation";
    public static final String KEY_TamilPronunciation = "TamilPronunciation";
    public static final String KEY_FAV = "fav";
    public static final String KEY_ROW_ID = "id";

    /**
     * Scratch fields written by listFavourites for each row; after it returns they hold the last
     * matching sentence's values.
     */
    public String tamil;
    public String hindi;
    public String english;
    public String HindiPronunciation;
    public String TamilPronunciation;
    int fav;
    int id;

    //ROW INFO Table One
    public static final String KEY_WORD_TAMIL = "tamil";
    public static final String KEY_WORD_HINDI = "hindi";
    public static final String KEY_WORD_ENGLISH = "english";
    public static final String KEY_WORD_EnglishPronunciation = "eng_pronounciation";
    public static final String KEY_WORD_TamilPronunciation = "Tamil_pronounciation";
    public static final String KEY_WORD_ID = "id";
    public static final String KEY_WORD_CNAME = "cName";
    public static final String KEY_WORD_CID = "cid";
    public static final String KEY_WORD_TAMILCAT = "tamil_category";
    public static final String KEY_WORD_FAV = "sfav";

    SQLiteFAVHelper sqLiteFAVHelper;

    //Sql Database variables
    private static final String DB_PATH_SUFFIX = "/databases/";
    SQLiteDatabase sqLiteDatabase;
    private static final int DATABASE_VERSION = 1;
    /**
     * Static, so every instance and the static getDatabasePath see the context from the most
     * recently constructed instance.
     */
    static Context ctx;
    /**
     * Scratch fields written by listwordFavourites, holding the last matching word row once it
     * returns.
     */
    String word_tamil;
    String word_hindi;
    String word_english;
    String word_english_pronounce;
    String tamil_pronounce;
    String cname;
    String tamil_cat;
    int word_id;
    int cid;
    int sfav;

    //Constructors
    public SQLiteAlphabetsDB(Context ctx) {

        super(ctx, EUGeneralHelper.ALPHABETS_DATA_DB_NAME, null, DATABASE_VERSION);
        this.ctx = ctx;
    }
    /**
     * Only ctx is used; the other context, the name and the version arguments give way to the
     * fixed database name and DATABASE_VERSION.
     */
    public SQLiteAlphabetsDB(Context context, String name, Context ctx, int version) {
        super(ctx, EUGeneralHelper.ALPHABETS_DATA_DB_NAME, null, DATABASE_VERSION);
        this.ctx = ctx;
    }

    //Get this database
    public SQLiteAlphabetsDB open() throws SQLException {
        // supdateFav, sdeleteFav, sWordupdateFav and DeleteFavouriteWord write through
        // getWritableDatabase, which opens the database again after a Get_* query has closed it.
        sqLiteDatabase = this.getWritableDatabase();
        return this;
    }

    /**
     * Also builds a SQLiteFAVHelper over the same database name, but only this helper's own
     * writable handle is stored in sqLiteDatabase.
     */
    public SQLiteAlphabetsDB openToWrite() throws SQLException {
        sqLiteFAVHelper = new SQLiteFAVHelper(ctx, EUGeneralHelper.ALPHABETS_DATA_DB_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = this.getWritableDatabase();
        return this;
    }

    public ArrayList<VowelsCategoryData> Get_vowels_english_hindi() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<VowelsCategoryData> wordCategories = new ArrayList<VowelsCategoryData>();

        // Letters are selected by the Cname_english column; Get_consonant_english_hindi and
        // Get_mix_english_hindi differ only in the value matched, 'Consonants' and 'Vowels
        // Consonants'.
        String SELECTQUERY = "SELECT * FROM " + ALPHABETS_TABLE + " WHERE Cname_english = 'Vowels'";
        Cursor cursor = db.rawQuery(SELECTQUERY, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Positional reads expect the alphabets table to run id, tamil, hindi, english,
                // HindiPronunciation, TamilPronunciation, fav; fav is kept as text here.
                int id = cursor.getInt(0);
                String tamil = cursor.getString(1);
                String hindi = cursor.getString(2);
                String english = cursor.getString(3);
                String HindiPronunciation = cursor.getString(4);
                String TamilPronunciation = cursor.getString(5);
                String fav = cursor.getString(6);

                wordCategories.add(new VowelsCategoryData(id, tamil, hindi, english,
                        HindiPronunciation, TamilPronunciation, fav));

            } while (cursor.moveToNext());

        }
        // Closing the database here means the next query or write reopens it through the helper;
        // when no row matches, the method returns an empty list, not null.
        cursor.close();
        db.close();

        return wordCategories;
    }

    public ArrayList<VowelsCategoryData> Get_consonant_english_hindi() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<VowelsCategoryData> wordCategories = new ArrayList<VowelsCategoryData>();

        String SELECTQUERY = "SELECT * FROM " + ALPHABETS_TABLE + " WHERE Cname_english = 'Consonants'";
        Cursor cursor = db.rawQuery(SELECTQUERY, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String tamil = cursor.getString(1);
                String hindi = cursor.getString(2);
                String english = cursor.getString(3);
                String HindiPronunciation = cursor.getString(4);
                String TamilPronunciation = cursor.getString(5);
                String fav = cursor.getString(6);

                wordCategories.add(new VowelsCategoryData(id, tamil, hindi, english,
                        HindiPronunciation, TamilPronunciation, fav));

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return wordCategories;
    }

    public ArrayList<VowelsCategoryData> Get_mix_english_hindi() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<VowelsCategoryData> wordCategories = new ArrayList<VowelsCategoryData>();

        String SELECTQUERY = "SELECT * FROM " + ALPHABETS_TABLE + " WHERE Cname_english = 'Vowels Consonants'";
        Cursor cursor = db.rawQuery(SELECTQUERY, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String tamil = cursor.getString(1);
                String hindi = cursor.getString(2);
                String english = cursor.getString(3);
                String HindiPronunciation = cursor.getString(4);
                String TamilPronunciation = cursor.getString(5);
                String fav = cursor.getString(6);

                wordCategories.add(new VowelsCategoryData(id, tamil, hindi, english,
                        HindiPronunciation, TamilPronunciation, fav));

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return wordCategories;
    }

    public ArrayList<SentenceCategoryData> Get_english_hindi_sentence() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<SentenceCategoryData> wordCategories = new ArrayList<SentenceCategoryData>();

        // The sentence table puts fav and then id last, unlike the alphabets table, where id comes
        // first.
        String SELECTQUERY = "SELECT * FROM " + SENTENCE_TABLE + "";
        Cursor cursor = db.rawQuery(SELECTQUERY, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String tamil = cursor.getString(0);
                String hindi = cursor.getString(1);
                String english = cursor.getString(2);
                String HindiPronunciation = cursor.getString(3);
                String TamilPronunciation = cursor.getString(4);
                int fav = cursor.getInt(5);
                int id = cursor.getInt(6);

                wordCategories.add(new SentenceCategoryData(tamil, hindi, english,
                        HindiPronunciation, TamilPronunciation, fav, id));

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return wordCategories;
    }

    public ArrayList<WordCategoryData> Get_sub_cat(String Category) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<WordCategoryData> wordCategories = new ArrayList<WordCategoryData>();

        // Category is bound as a parameter, so a category name containing quotes is matched
        // literally.
        String SELECTQUERY = "SELECT * FROM " + SUB_CATEGORY_TABLE + " WHERE cName = ?";
        Cursor cursor = db.rawQuery(SELECTQUERY, new String[]{Category});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Word rows are read in the order id, cid, hindi, tamil, english,
                // Tamil_pronounciation, cName, eng_pronounciation, tamil_category, sfav.
                int id = cursor.getInt(0);
                int cid = cursor.getInt(1);
                String hindi = cursor.getString(2);
                String tamil = cursor.getString(3);
                String english = cursor.getString(4);
                String Tamil_pronounciation = cursor.getString(5);
                String cName = cursor.getString(6);
                String eng_pronounciation = cursor.getString(7);
                String tamil_category = cursor.getString(8);
                int sfav = cursor.getInt(9);

                wordCategories.add(new WordCategoryData(id, cid, hindi,
                        tamil, english, Tamil_pronounciation, cName, eng_pronounciation, tamil_category, sfav));

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return wordCategories;
    }

    public ArrayList<MainWordCategoryData> Get_main_word() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<MainWordCategoryData> mainWordCategoryData = new ArrayList<MainWordCategoryData>();

        // Returns every row of the main category table, read as id, cName, english.
        String SELECTQUERY = "SELECT * FROM " + MAIN_WORD_CATEGORY_TABLE + "";
        Cursor cursor = db.rawQuery(SELECTQUERY, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String cName = cursor.getString(1);
                String english = cursor.getString(2);

                mainWordCategoryData.add(new MainWordCategoryData(id, cName, english));

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return mainWordCategoryData;
    }

    /**
     * Rewrites all seven columns of the sentence row whose id matches, so callers pass the row's
     * current text along with the new fav. Passing fav = AppHelper.fav_id for id 7 makes row 7
     * show up in listFavourites. The result is the number of rows changed: 1 for a known id, 0
     * otherwise.
     */
    public long supdateFav(String tamil, String hindi, String english, String HindiPronunciation
            , String TamilPronunciation, int fav, int id) {

        ContentValues values = new ContentValues();
        values.put(KEY_TAMIL, tamil);
        values.put(KEY_HINDI, hindi);
        values.put(KEY_ENGLISH, english);
        values.put(KEY_HindiPronunciation, HindiPronunciation);
        values.put(KEY_TamilPronunciation, TamilPronunciation);
        values.put(KEY_FAV, fav);
        values.put(KEY_ROW_ID, id);


        return this.getWritableDatabase().update(SENTENCE_TABLE, values, KEY_ROW_ID + "=" + id, null);
    }

    public void sdeleteFav(int id) { //delete
        // Clears only the sentence's favourite mark; the row stays.
        this.getWritableDatabase().execSQL("UPDATE sentence SET fav = 0 WHERE id = ?", new Object[]{id});
    }

    public List<WordCategoryData> listwordFavourites() {

        List<WordCategoryData> cData = new ArrayList<>();
        WordCategoryData row_data;
        // Selects words whose sfav equals AppHelper.fav_id, written into the query as a quoted
        // literal; DeleteFavouriteWord resets that mark to 0.
        String selectQuery = "SELECT * FROM words WHERE sfav = '" + AppHelper.fav_id + "'";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                // id, cid and sfav are read as text and parsed, so a non-numeric value throws
                // NumberFormatException.
                word_id = Integer.parseInt(cursor.getString(0));
                cid = Integer.parseInt(cursor.getString(1));
                word_english = cursor.getString(2);
                word_tamil = cursor.getString(3);
                word_hindi = cursor.getString(4);
                tamil_pronounce = cursor.getString(5);
                cname = cursor.getString(6);
                word_english_pronounce = cursor.getString(7);
                tamil_cat = cursor.getString(8);
                sfav = Integer.parseInt(cursor.getString(9));

                // Column 2 goes into the constructor's third argument, as in Get_sub_cat, so both
                // methods fill WordCategoryData alike even though the local names differ.
                row_data = new WordCategoryData(word_id, cid, word_english, word_tamil, word_hindi,
                        tamil_pronounce, cname, word_english_pronounce, tamil_cat, sfav);

                cData.add(row_data);

            } while (cursor.moveToNext());

        }
        // Only the cursor is closed here; the database stays open in the helper.
        cursor.close();
        return cData;
    }

    /**
     * Rewrites every column of the words row matching id and returns the count of changed rows.
     */
    public long sWordupdateFav(int id, int cid, String english, String tamil, String hindi,
                               String tamil_pronounce, String cName, String eng_pronounce,
                               String tamil_cat, int sfav) {

        ContentValues values = new ContentValues();
        // id is written back with the same value the where clause matches, so the row keeps its
        // key.
        values.put(KEY_WORD_ID, id);
        values.put(KEY_WORD_CID, cid);
        values.put(KEY_WORD_ENGLISH, english);
        values.put(KEY_WORD_TAMIL, tamil);
        values.put(KEY_WORD_HINDI, hindi);
        values.put(KEY_WORD_TamilPronunciation, tamil_pronounce);
        values.put(KEY_WORD_CNAME, cName);
        values.put(KEY_WORD_EnglishPronunciation, eng_pronounce);
        values.put(KEY_WORD_TAMILCAT, tamil_cat);
        values.put(KEY_WORD_FAV, sfav);


        return this.getWritableDatabase().update(SUB_CATEGORY_TABLE, values, KEY_WORD_ID + "=" + id, null);
    }

    /**
     * Clears only the word's sfav mark; the row stays.
     */
    public void DeleteFavouriteWord(int id) { //delete
        this.getWritableDatabase().execSQL("UPDATE words SET sfav = 0 WHERE id = ?", new Object[]{id});
    }

    public List<SentenceCategoryData> listFavourites() {

        List<SentenceCategoryData> cData = new ArrayList<>();
        SentenceCategoryData row_data;
        // Selects sentences whose fav equals AppHelper.fav_id, the value supdateFav can set and
        // sdeleteFav clears to 0.
        String selectQuery = "SELECT * FROM sentence WHERE fav = '" + AppHelper.fav_id + "'";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                tamil = cursor.getString(0);
                hindi = cursor.getString(1);
                english = cursor.getString(2);
                HindiPronunciation = cursor.getString(3);
                TamilPronunciation = cursor.getString(4);
                // fav and id are parsed from text, so a non-numeric value throws
                // NumberFormatException.
                fav = Integer.parseInt(cursor.getString(5));
                id = Integer.parseInt(cursor.getString(6));

                row_data = new SentenceCategoryData(tamil, hindi, english, HindiPronunciation, TamilPronunciation, fav, id);

                cData.add(row_data);

            } while (cursor.moveToNext());

        }
        cursor.close();
        return cData;
    }

    /**
     * Inner helper that opens the same database name and version as the outer class; its
     * constructor ignores the name, factory and version it is given.
     */
    public class SQLiteFAVHelper extends SQLiteOpenHelper {

        public SQLiteFAVHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, EUGeneralHelper.ALPHABETS_DATA_DB_NAME, null, DATABASE_VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(ALPHABETS_TABLE);
            db.execSQL(SENTENCE_TABLE);
            db.execSQL(MAIN_WORD_CATEGORY_TABLE);
            db.execSQL(SUB_CATEGORY_TABLE);
        }

        /**
         * Runs when the stored version is below DATABASE_VERSION; it drops all four tables,
         * favourite marks included, and then calls onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {
            // Drop older table if existed
            db.execSQL("DROP TABLE IF EXISTS " + ALPHABETS_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + SENTENCE_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + MAIN_WORD_CATEGORY_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + SUB_CATEGORY_TABLE);

            // Create tables again
            onCreate(db);

        }

    }


    //Copy database from asset
    public void CopyDataBaseFromAsset() throws IOException {
        // The asset carries the same name as the database file, and its bytes are copied
        // unchanged.
        InputStream input = ctx.getAssets().open(EUGeneralHelper.ALPHABETS_DATA_DB_NAME);
        String dbPath = getDatabasePath();
        File sqlDir = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);

        // mkdir creates only the last folder, which is enough because the app's dataDir already
        // exists.
        if (!sqlDir.exists()) {
            sqlDir.mkdir();
        }
        // FileOutputStream truncates any existing file at dbPath, so the copy replaces it whole.
        OutputStream output = new FileOutputStream(dbPath);
        int length;
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte asset
        // takes reads of 1024, 1024 and 452 bytes.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);

        }
        output.flush();
        output.close();
        input.close();

    }


    /**
     * Builds the copy target from the static ctx as dataDir + /databases/ + name, while
     * openDataBase tests for the file with Context.getDatabasePath.
     */
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + EUGeneralHelper.ALPHABETS_DATA_DB_NAME;

    }

    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(EUGeneralHelper.ALPHABETS_DATA_DB_NAME);
        // The copy happens only when no file exists, so a file the helper has already created, for
        // example through getReadableDatabase in a Get_* call, is kept and the asset is not
        // copied.
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
            } catch (IOException e) {
                // The IOException is wrapped in a RuntimeException because the declared
                // SQLException does not cover it.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        // Returns a separate handle, not stored in sqLiteDatabase, that the caller owns and
        // closes; NO_LOCALIZED_COLLATORS skips the locale collator setup and its android_metadata
        // table.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY |
                SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }


    /**
     * Empty, so the helper never creates tables: the schema comes only from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
