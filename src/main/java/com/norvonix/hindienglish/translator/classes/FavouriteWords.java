package com.norvonix.hindienglish.translator.classes;

/************************************************************************************************
 This class is used to hold favorites such as  english word ,hindi word.
 *************************************************************************************************/

public class FavouriteWords {

    /**
     * row_ID stays 0 until assigned, and both words start empty rather than null.
     */
    public int row_ID = 0;
    public String english_word = "";
    public String hindi_word = "";
}
