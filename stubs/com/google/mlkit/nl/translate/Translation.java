/*
 * Stand-in for ML Kit on-device translation (not served by a registry; real machine translation
 * would outgrow every caller): English and Hindi are translated word by word, both ways, with a
 * small glossary of its own. Words it does not know stay as they are.
 */
package com.google.mlkit.nl.translate;

public class Translation {

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
