/*
 * Application subclass holding a shared, mutable fav_id that starts at 1.
 */
package com.norvonix.hindienglish.translator;

import android.app.Application;

public class AppHelper extends Application {
    public static int fav_id = 1;
}
