package com.norvonix.hindienglish.translator.classes;

/**
 * One main word category; cName is the name its words are filed under.
 */
public class MainWordCategoryData {
    public int id;
    public String cName;
    public String english;

    public MainWordCategoryData(int id, String cName, String english) {
        this.id = id;
        this.cName = cName;
        this.english = english;
    }

    public String getcName() {
        return cName;
    }
}
