/*
 * Stand-in for ML Kit language identification (not served by a registry): "hi" for text with
 * Devanagari letters, "en" for text with Latin letters, "und" otherwise.
 */
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
