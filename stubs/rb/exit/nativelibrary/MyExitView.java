/*
 * Stand-in for the maker's exit-screen library (not served by a registry): opening the exit screen
 * closes the activity given to init, as leaving through that screen does.
 */
package rb.exit.nativelibrary;

import android.app.Activity;

public class MyExitView {

    private static Activity exit_activity;

    public static void init(Activity activity) {
        exit_activity = activity;
    }

    public static void OpenExitScreen(boolean is_product_purchased, boolean is_play_store_user, String ad_unit_id) {
        exit_activity.finish();
    }
}
