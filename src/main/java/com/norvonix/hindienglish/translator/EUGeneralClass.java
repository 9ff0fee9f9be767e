package com.norvonix.hindienglish.translator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: toasts, the yes/no dialogs, today's date and the network check.
 */
public class EUGeneralClass {

    /**
     * Filled by GetCurrentDateTime in the format of StoredPreferencesValue's default date, e.g.
     * 17-Dec-2026.
     */
    public static String current_date = "";

    public static void ShowErrorToast(Context context, String message) {
        ShowToast(context, message);
    }

    public static void ShowInfoToast(Context context, String message) {
        ShowToast(context, message);
    }

    public static void ShowSuccessToast(Context context, String message) {
        ShowToast(context, message);
    }

    private static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void GetCurrentDateTime() {
        current_date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * True only when there is an active network that is connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivity_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = connectivity_manager.getActiveNetworkInfo();
        return network_info != null && network_info.isConnected();
    }

    /**
     * Yes closes the given activity, which ends the app when it is the start screen; No keeps it.
     */
    public static void ExitDialog(Context context, final Activity activity) {
        ConfirmDialog(context, "Exit", "Are you sure you want to exit?", "Yes", "No",
                new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
    }

    /**
     * A yes/no dialog on the dialog_rate layout. Either button dismisses it; only yes runs on_yes.
     */
    public static void ConfirmDialog(Context context, String header, String message, String yes, String no,
                                     final Runnable on_yes) {
        final Dialog conform_dialog = new Dialog(context, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);

        Button conform_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button conform_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        ((TextView) conform_dialog.findViewById(R.id.dialog_conform_txt_header)).setText(header);
        ((TextView) conform_dialog.findViewById(R.id.dialog_conform_txt_message)).setText(message);
        conform_yes.setText(yes);
        conform_no.setText(no);

        conform_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();
                on_yes.run();
            }
        });

        conform_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }

    /**
     * Sets the shared toolbar as the action bar with the given title; its back image goes back.
     */
    public static void SetUpToolbar(final AppCompatActivity activity, String title, final Animation push_animation) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
        activity.findViewById(R.id.tool_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                activity.onBackPressed();
            }
        });
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Leaves the screen with no exit animation; the app-open ad may show again.
     */
    public static void BackScreen(Activity activity) {
        EUGeneralHelper.is_show_open_ad = true;
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
