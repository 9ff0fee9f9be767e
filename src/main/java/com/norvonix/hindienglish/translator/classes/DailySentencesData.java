package com.norvonix.hindienglish.translator.classes;

/************************************************************************************************
 This class is used to hold daily sentences and their corresponding data such as type, english word and hindi meaning.
 *************************************************************************************************/

public class DailySentencesData {

    /**
     * row_id is a String here, unlike the int row_ID of the dictionary classes; every field starts
     * empty.
     */
    public String row_id = "";
    public String type = "";
    public String word_english = "";
    public String hindi_meaning = "";

}
