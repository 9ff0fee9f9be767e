package com.norvonix.hindienglish.translator.classes;

/****************************************************
 This class is used to hold Hindi Dictionary Words
 *****************************************************/

public class HindiDictionaryWords {

    public int row_ID = 0;
    public String english_word = "";
    public String hindi_word = "";
    /**
     * Starts false, so a word is not a favourite unless set.
     */
    public boolean is_favourite = false;
}
