/*
 * Makes sure the bundled dictionary database file exists on the device and then opens it. The
 * constructor works out the databases folder and asks CheckDatabase whether the file is there. If
 * it is, openDatabase opens it read-write; if not, CreateDatabase has the helper create an empty
 * file, which CopyDatabase then overwrites with the raw resource. Only the file's existence is
 * checked, and after a fresh copy myDataBase stays null until openDatabase is called.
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

public class SQLiteDictionaryCopyDB extends SQLiteOpenHelper {

	/**
	 * Folder path ending in a slash; CheckDatabase and openDatabase append the database name to
	 * it.
	 */
	private String DB_PATH;
	
	private Context myContext;
	
	public SQLiteDatabase myDataBase;
	String dbpath;
	  
	  public SQLiteDictionaryCopyDB(Context context) throws IOException {
		super(context, EUGeneralHelper.DICTIONARY_DB_NAME, null, 1);
		
		myContext = context;
		
		// VERSION_CODES.O is API 26, so only API 27 and later take the context path, while 26 and
		// older use the fixed /data/data/<package>/databases/ layout.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
			
			// The databases folder, without opening (and so creating) the file CheckDatabase looks for.
			DB_PATH = context.getDatabasePath(EUGeneralHelper.DICTIONARY_DB_NAME).getParent() + "/";
		} else {
			DB_PATH = "/data/data/"
					+ myContext.getApplicationContext()
							.getPackageName() + "/databases/";
		}
		
		if (CheckDatabase()) {
			openDatabase();
		   }else {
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
			// DataBase already exists
		} else {  
			// Opening through the helper creates an empty file, and with it the databases folder,
			// so FileOutputStream has somewhere to write. Closing first releases that file before
			// it is overwritten.
			this.getReadableDatabase();
			this.close();
			// CopyDatabase handles IOException itself, so this Error is thrown only for other
			// exceptions, such as a missing raw resource.
			try {
				CopyDatabase(); 
			} catch (Exception e) {
				throw new Error("Error copying database");
			}
		}
	}
	
	private boolean CheckDatabase() {
		boolean checkDB = false;
		try {
			String myPath = DB_PATH + EUGeneralHelper.DICTIONARY_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();

		} catch (SQLiteException e) {}
		return checkDB;
	}

	/**
	 * The target is the context's database path for this name, independent of DB_PATH.
	 */
	private void CopyDatabase() {
	    InputStream myInput;
		try {
			myInput = myContext.getResources().openRawResource(R.raw.en_hi_dictionary);
		    dbpath = myContext.getDatabasePath(EUGeneralHelper.DICTIONARY_DB_NAME).getPath();
		    OutputStream myOutput = new FileOutputStream(dbpath);
		    
		    byte[] buffer = new byte[1024];
		    int length;
		    // read returns -1 at end of stream, which ends the loop; each pass writes only the
		    // bytes actually read, up to 1024.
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
	
	public void openDatabase() throws SQLException {
		String myPath = DB_PATH + EUGeneralHelper.DICTIONARY_DB_NAME;
		// Opened directly rather than through the helper, so the version number, onCreate and
		// onUpgrade play no part on this path.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// myDataBase is still null when the constructor took the copy path, hence the check.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

}
