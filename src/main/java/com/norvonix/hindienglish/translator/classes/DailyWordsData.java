package com.norvonix.hindienglish.translator.classes;

/************************************************************************************************
 This class is used to hold daily words data such as type, word_english and hindi_meaning.
 *************************************************************************************************/

public class DailyWordsData {
    /**
     * Every field starts as an empty string, so unset values read as blank, not null.
     */
    public String row_id="";
    public String type="";
    public String word_english="";
    public String hindi_meaning="";
}
