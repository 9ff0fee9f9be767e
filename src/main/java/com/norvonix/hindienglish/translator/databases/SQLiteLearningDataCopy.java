/*
 * Ensures the bundled learning database is present in the app's databases folder and opens it. On
 * construction CheckDatabase tests whether the file exists. If it does, OpenDatabase opens it
 * read-write; otherwise CreateDatabase creates an empty file through the helper and CopyDatabase
 * overwrites it with the raw resource. After a copy, myDataBase remains null until OpenDatabase is
 * called.
 */
package com.norvonix.hindienglish.translator.databases;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvonix.hindienglish.translator.EUGeneralHelper;
import com.norvonix.hindienglish.translator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLiteLearningDataCopy extends SQLiteOpenHelper {

	private Context mContext;

	/**
	 * Folder path with a trailing slash; the database name is appended to it before checking or
	 * opening.
	 */
	private String DB_PATH;
	public SQLiteDatabase myDataBase;

	String dbpath;

	public SQLiteLearningDataCopy(Context context) throws IOException {

		super(context, EUGeneralHelper.LEARNING_DATA_DB_NAME, null, 1);

		mContext = context;

		// Only API levels above 26 resolve the folder through the context; older ones use the
		// fixed /data/data/<package>/databases/ path.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {

			// The databases folder, without opening (and so creating) the file CheckDatabase looks for.
			DB_PATH = context.getDatabasePath(EUGeneralHelper.LEARNING_DATA_DB_NAME).getParent() + "/";
		} else {
			DB_PATH = "/data/data/"
					+ mContext.getApplicationContext()
							.getPackageName() + "/databases/";
		}
		
		if (CheckDatabase()) {
			OpenDatabase();
		} else {
			CreateDatabase();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void CreateDatabase() throws IOException {
		boolean dbExist = CheckDatabase();
		if (dbExist) {
			// Database already exists
		} else {
			// Creates the empty file and its folder so the copy can write into it, then closes the
			// helper so the file can be replaced.
			this.getReadableDatabase();
			this.close();
			// IOException is handled inside CopyDatabase, so only other failures, such as a
			// missing raw resource, reach this Error.
			try {
				CopyDatabase();
			} catch (Exception e) {
				throw new Error("Error copying database");
			}
		}
	}

	private boolean CheckDatabase() {
		boolean checkDB;
		try {
			String myPath = DB_PATH + EUGeneralHelper.LEARNING_DATA_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();

		} catch (SQLiteException e) {

			System.out.println("Database doesn't exist");
			checkDB = false;
		}
		return checkDB;
	}

	private void CopyDatabase() {

		try {
			InputStream myInput = mContext.getResources().openRawResource(
					R.raw.english_hindi_data);
			// The context's database path for this name, regardless of DB_PATH.
			dbpath = mContext.getDatabasePath(EUGeneralHelper.LEARNING_DATA_DB_NAME).getPath();

			OutputStream myOutput = new FileOutputStream(dbpath);

			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks until read returns -1 at the end of the resource.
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

		String myPath = DB_PATH + EUGeneralHelper.LEARNING_DATA_DB_NAME;
		// Opens the file directly, bypassing the helper's version check and its empty onCreate and
		// onUpgrade.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Skips the direct handle when it was never opened, as after a fresh copy.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}
}
