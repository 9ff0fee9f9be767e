/*
 * Stand-in for ML Kit language identification (not served by a registry): "hi" for text with
 * Devanagari letters, "en" for text with Latin letters, "und" otherwise.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LanguageIdentifier {

    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    public Task<String> identifyLanguage(String text) {
        boolean has_latin = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.DEVANAGARI && Character.isLetter(c)) {
                return Tasks.forResult("hi");
            }
            has_latin |= (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        }
        return Tasks.forResult(has_latin ? "en" : UNDETERMINED_LANGUAGE_TAG);
    }
}
