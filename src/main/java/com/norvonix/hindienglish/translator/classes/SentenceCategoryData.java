/*
 * Holds one sentence in Tamil, Hindi and English with both pronunciations, a favourite mark and an
 * id, all set by the constructor in field order. The getters cover the texts and the id, and
 * setFav is the one setter.
 */
package com.norvonix.hindienglish.translator.classes;

/**
 * One row of the sentence table, in its column order; fav is 1 for a favourite.
 */
public class SentenceCategoryData {
    public String tamil;
    public String hindi;
    public String english;
    public String hindi_pronunciation;
    public String tamil_pronunciation;
    /**
     * Stored as an int here, while VowelsCategoryData keeps its mark as a String.
     */
    public int fav;
    public int id;

    public SentenceCategoryData(String tamil, String hindi, String english, String hindi_pronunciation,
                                String tamil_pronunciation, int fav, int id) {
        this.tamil = tamil;
        this.hindi = hindi;
        this.english = english;
        this.hindi_pronunciation = hindi_pronunciation;
        this.tamil_pronunciation = tamil_pronunciation;
        this.fav = fav;
        this.id = id;
    }

    public String getTamil() {
        return tamil;
    }

    public String getHindi() {
        return hindi;
    }

    public String getEnglish() {
        return english;
    }

    public String getHindiPronunciation() {
        return hindi_pronunciation;
    }

    public String getTamilPronunciation() {
        return tamil_pronunciation;
    }

    public int getId() {
        return id;
    }

    /**
     * Changes only this object; nothing in this class writes the mark back to a table.
     */
    public void setFav(int fav) {
        this.fav = fav;
    }
}
