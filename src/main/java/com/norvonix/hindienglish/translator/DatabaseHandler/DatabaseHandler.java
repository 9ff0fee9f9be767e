/*
 * Stores translation history in one SQLite table through SQLiteOpenHelper, each row holding the
 * entered text, its translation and the language value from ModelTranslateText. insertData adds a
 * row, getAllData reads every row back into new model objects, and delete and deleteAllData remove
 * one row by id or all rows. The create statement and every read and write take their names from
 * ConstantApp, so a column must be renamed there and nowhere else.
 */
package com.norvonix.hindienglish.translator.DatabaseHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norvonix.hindienglish.translator.model.ModelTranslateText;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {


    public DatabaseHandler(Context context) {
        super(context, ConstantApp.DATABASE_NAME, null, ConstantApp.DATABASE_VERSION);

        // Opening the database in the constructor makes SQLiteOpenHelper create the file and run
        // onCreate on first use, rather than on the first insert or read.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is autoincrement, so SQLite does not hand out the id of a deleted row
        // again.
        String query = "create table " + ConstantApp.TABLE_NAME + "(" + ConstantApp.ID + " integer primary key autoincrement," + ConstantApp.COLUMN_ENTERTEXT + " text," + ConstantApp.COLUMN_TRANSLATETEXT + " text," + ConstantApp.LANDEFF + " text)";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all saved rows and rebuilds it empty.
        String query = "DROP TABLE IF EXISTS " + ConstantApp.TABLE_NAME;
        db.execSQL(query);
        onCreate(db);

    }

    public void insertData(ModelTranslateText modelTranslateText) {
        // Exceptions are logged under the tag dataval rather than rethrown, and the row id that
        // insert returns is not kept, so the caller gets nothing back either way.
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(ConstantApp.COLUMN_ENTERTEXT, modelTranslateText.getEditText());
            contentValues.put(ConstantApp.COLUMN_TRANSLATETEXT, modelTranslateText.getTraslateText());
            contentValues.put(ConstantApp.LANDEFF, modelTranslateText.getDeffLan());
            sqLiteDatabase.insert(ConstantApp.TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            Log.e("dataval", e + "");
        }
    }

    public ArrayList<ModelTranslateText> getAllData() {
        ArrayList<ModelTranslateText> arrayList = new ArrayList<>();
        String query = "select * from " + ConstantApp.TABLE_NAME;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned. With no ORDER BY, rows come in whatever order
        // SQLite returns them.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ModelTranslateText modelTranslateText = new ModelTranslateText();
            modelTranslateText.setEditText(cursor.getString(cursor.getColumnIndex(ConstantApp.COLUMN_ENTERTEXT)));
            modelTranslateText.setTraslateText(cursor.getString(cursor.getColumnIndex(ConstantApp.COLUMN_TRANSLATETEXT)));
            modelTranslateText.setId(cursor.getInt(cursor.getColumnIndex(ConstantApp.ID)));
            modelTranslateText.setDeffLan(cursor.getString(cursor.getColumnIndex(ConstantApp.LANDEFF)));
            arrayList.add(modelTranslateText);
            cursor.moveToNext();
        }
        cursor.close();


        return arrayList;
    }


    public void delete(ModelTranslateText modelTranslateText){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The model's id is bound as a string argument; if no row has that id, nothing is removed.
        sqLiteDatabase.delete(ConstantApp.TABLE_NAME, ConstantApp.ID + " = ?",
                new String[] { String.valueOf(modelTranslateText.getId()) });
        sqLiteDatabase.close();
    }

    public void deleteAllData(){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete(ConstantApp.TABLE_NAME, null, null);
        sqLiteDatabase.close();
    }
}
