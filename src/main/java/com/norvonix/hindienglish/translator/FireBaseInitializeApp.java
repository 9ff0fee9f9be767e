package com.norvonix.hindienglish.translator;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;
import com.norvonix.hindienglish.translator.databases.SQLiteDailyDataCopy;
import com.norvonix.hindienglish.translator.databases.SQLiteDictionaryCopyDB;
import com.norvonix.hindienglish.translator.databases.SQLiteLearningDataCopy;

import java.io.IOException;

/**
 * The application: sets up FastSave and copies the bundled databases before any screen queries
 * them, and answers who may see ads.
 */
public class FireBaseInitializeApp extends Application {

    public static final String PLAY_STORE_INSTALLER = "com.android.vending";

    private static FireBaseInitializeApp app_instance;

    @Override
    public void onCreate() {
        super.onCreate();
        app_instance = this;
        FastSave.init(getApplicationContext());
        try {
            new SQLiteDailyDataCopy(this).close();
            new SQLiteDictionaryCopyDB(this).close();
            new SQLiteLearningDataCopy(this).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the Play Store installed the app. The answer is saved under
     * GOOGLE_PLAY_STORE_USER_KEY, where the start screen reads it on back.
     */
    public static boolean IsGooglePlayUser() {
        String installer = app_instance.getPackageManager().getInstallerPackageName(app_instance.getPackageName());
        boolean is_play_store_user = PLAY_STORE_INSTALLER.equals(installer);
        FastSave.getInstance().saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, is_play_store_user);
        return is_play_store_user;
    }

    public static boolean IsAdPurchased() {
        return FastSave.getInstance().getBoolean(EUGeneralHelper.REMOVE_ADS_KEY, false);
    }
}
