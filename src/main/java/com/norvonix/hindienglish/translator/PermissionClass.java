package com.norvonix.hindienglish.translator;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The CAMERA permission that gates the translator, for the activity given to the constructor. The
 * answer to a request comes back in that activity's onRequestPermissionsResult.
 */
public class PermissionClass {

    public static final int PERMISSION_REQUEST_CODE = 1011;

    private static Activity permission_activity;

    public PermissionClass(Activity activity) {
        permission_activity = activity;
    }

    public static boolean HasPermission() {
        return ContextCompat.checkSelfPermission(permission_activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void RequestPermissions() {
        ActivityCompat.requestPermissions(permission_activity,
                new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * False after the user has denied the permission for good, when the system no longer asks.
     */
    public static boolean checkRequestPermissionRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(permission_activity, Manifest.permission.CAMERA);
    }

    /**
     * Explains why the camera is needed and offers the app's system settings page.
     */
    public static void openSettingDialog() {
        EUGeneralClass.ConfirmDialog(permission_activity, "Permission required",
                "The translator needs the Camera permission. Please allow it in the app settings.",
                "Settings", "Cancel",
                new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", permission_activity.getPackageName(), null));
                        permission_activity.startActivity(intent);
                    }
                });
    }
}
