package com.norvonix.hindienglish.translator;

import android.net.Uri;

/**
 * Language codes and names of the translator, and the image state that its screens share.
 */
public class AppConstants {
    public static final String LANGUAGE_CODE_ENGLISH = "en";
    public static final String LANGUAGE_CODE_HINDI = "hi";
    public static final String LANGUAGE_ENGLISH = "English";
    public static final String LANGUAGE_HINDI = "Hindi";

    /**
     * The cropped image whose text is read, and the picked or captured image it was cropped from.
     */
    public static Uri final_image_uri;
    public static Uri gallery_pick_uri;

    /**
     * True while the input holds text read from an image.
     */
    public static boolean is_camera_text = false;
}
