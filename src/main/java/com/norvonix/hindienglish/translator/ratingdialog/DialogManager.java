/*
 * Shows a MaterialFeedback dialog with a preset rating and email through the activity's support
 * fragment manager, under the tag "fragment_rate".
 */
package com.norvonix.hindienglish.translator.ratingdialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class DialogManager {
    //MaterialFeedback Dialog
    public static void showMaterialFeedback(Context context,float rating,String email) {
        FragmentManager fm=getFragManager(context);
        MaterialFeedback dialog=new MaterialFeedback(email);
        dialog.setRating(rating);
        dialog.show(fm, "fragment_rate");
    }
    private static FragmentManager getFragManager(Context context) {
        // The context must be an AppCompatActivity, or the cast throws ClassCastException.
        return ((AppCompatActivity)context).getSupportFragmentManager();
    }
}
