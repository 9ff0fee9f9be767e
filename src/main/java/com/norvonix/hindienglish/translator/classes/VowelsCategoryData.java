/*
 * Holds one letter's id, its Tamil, Hindi and English forms, both pronunciations and a favourite
 * mark, all set by the constructor in field order. Getters exist only for English and Hindi;
 * everything else is read through the public fields.
 */
package com.norvonix.hindienglish.translator.classes;

/**
 * One letter of the alphabets table, in its column order.
 */
public class VowelsCategoryData {
    public int id;
    public String tamil;
    public String hindi;
    public String english;
    public String hindi_pronunciation;
    public String tamil_pronunciation;
    /**
     * A String here, unlike SentenceCategoryData's int mark.
     */
    public String fav;

    public VowelsCategoryData(int id, String tamil, String hindi, String english, String hindi_pronunciation,
                              String tamil_pronunciation, String fav) {
        this.id = id;
        this.tamil = tamil;
        this.hindi = hindi;
        this.english = english;
        this.hindi_pronunciation = hindi_pronunciation;
        this.tamil_pronunciation = tamil_pronunciation;
        this.fav = fav;
    }

    public String getEnglish() {
        return english;
    }

    public String getHindi() {
        return hindi;
    }
}
