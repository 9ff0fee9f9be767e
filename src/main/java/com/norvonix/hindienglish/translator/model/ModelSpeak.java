/*
 * Plain holder for a word to speak and its translation, a second word/translation pair and a
 * language string. It has only getters and setters and performs no checks, so any field stays null
 * until it is set.
 */
package com.norvonix.hindienglish.translator.model;

public class ModelSpeak {
    /**
     * These two fields are read and written through getSpeakWord/setSpeakWord and
     * getTranslateWord/setTranslateWord, whose names differ from the field names.
     */
    String speak_word, translate_word;
    public String getSpeak_word_second() {
        return speak_word_second;
    }
    public void setSpeak_word_second(String speak_word_second) {
        this.speak_word_second = speak_word_second;
    }
    String speak_word_second;

    public String getTranslate_word_second() {
        return translate_word_second;
    }
    public void setTranslate_word_second(String translate_word_second) {
        this.translate_word_second = translate_word_second;
    }
    String translate_word_second;

    public String getLang() {
        return lang;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
    String lang;
    public String getSpeakWord() {
        return speak_word;
    }
    public void setSpeakWord(String word) {
        speak_word=word;
    }
    public String getTranslateWord() {
        return translate_word;
    }
    public void setTranslateWord(String word) {
        translate_word=word;
    }
}
