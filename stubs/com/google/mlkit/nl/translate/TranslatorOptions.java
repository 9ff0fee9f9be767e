/*
 * Stand-in for ML Kit on-device translation (not served by a registry; real machine translation
 * would outgrow every caller): English and Hindi are translated word by word, both ways, with a
 * small glossary of its own. Words it does not know stay as they are.
 */
package com.google.mlkit.nl.translate;

public class TranslatorOptions {

    final String source_language;
    final String target_language;

    private TranslatorOptions(String source_language, String target_language) {
        this.source_language = source_language;
        this.target_language = target_language;
    }

    public static class Builder {
        private String source_language;
        private String target_language;

        public Builder setSourceLanguage(String language) {
            source_language = language;
            return this;
        }

        public Builder setTargetLanguage(String language) {
            target_language = language;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(source_language, target_language);
        }
    }
}
