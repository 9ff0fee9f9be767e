/*
 * Makes sure the daily words and sentences database exists by copying it from a raw resource on
 * first run, then opens it read-write. The constructor checks for the file in the databases folder
 * and either opens it into myDataBase or runs CreateDatabase. CreateDatabase lets the helper
 * create the folder and an empty file before the copy overwrites it. After a first-run copy
 * myDataBase stays null until OpenDatabase is called, and close releases both it and the helper's
 * own handle.
 */
package com.norvonix.hindienglish.translator.databases;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLiteDailyDataCopy extends SQLiteOpenHelper {
    private Context mContext;
    private String DB_PATH;
    String dbpath;
    public SQLiteDatabase myDataBase;

    public SQLiteDailyDataCopy(Context context) throws IOException {
        super(context, EUGeneralHelper.DAILY_DATA_DB_NAME, null, 1);
        this.mContext = context;
        // SDK_INT above O means API 27 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // The databases folder, without opening (and so creating) the file CheckDatabase looks for.
            this.DB_PATH = context.getDatabasePath(EUGeneralHelper.DAILY_DATA_DB_NAME).getParent() + "/";
        } else {
            // Earlier releases use a fixed path built from the package name.
            this.DB_PATH = "/data/data/" + this.mContext.getApplicationContext().getPackageName() + "/databases/";
        }

        if (CheckDatabase()) {
            this.OpenDatabase();
        } else {
            this.CreateDatabase();
        }
    }

    public void CreateDatabase() throws IOException {
        boolean CheckDatabase = CheckDatabase();
        if (!CheckDatabase) {
            // getReadableDatabase creates the databases folder and an empty file, and close
            // releases it so CopyDatabase can write over it.
            this.getReadableDatabase();
            this.close();

            try {
                this.CopyDatabase();
            } catch (Exception localException) {
                // Only non-IO exceptions reach here, because CopyDatabase handles IOException
                // itself.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean CheckDatabase() {
        try {
            final String fileName = DB_PATH + EUGeneralHelper.DAILY_DATA_DB_NAME;
            File database = new File(fileName);
            return database.exists();
        } catch (SQLiteException ex) {
            System.out.println("Database doesn't exist");
        }
        return false;
    }

    private void CopyDatabase() {
        InputStream myInput;
        try {
            myInput = mContext.getResources().openRawResource(R.raw.daily_words_sentences);
            // The target comes from Context.getDatabasePath, the folder the helper created in
            // CreateDatabase.
            dbpath = mContext.getDatabasePath(EUGeneralHelper.DAILY_DATA_DB_NAME).getPath();
            OutputStream myOutput = new FileOutputStream(dbpath);
            int size = 1024;
            byte[] buffer = new byte[size];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy would pass CheckDatabase; without it the next start copies again.
            new File(dbpath).delete();
        }

    }

    public void OpenDatabase() throws SQLException {
        String dbPath = DB_PATH + EUGeneralHelper.DAILY_DATA_DB_NAME;
        // Opens the file directly rather than through the helper, so onCreate and onUpgrade never
        // run for this handle.
        myDataBase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }
}
