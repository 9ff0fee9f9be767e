package com.norvonix.hindienglish.translator.classes;

/************************************************************************************************
 This class is used to hold Daily Combine Data such as corresponding type, word_english and hindi_meaning.
 *************************************************************************************************/
public class DailyCombineData {
    /**
     * All fields start as empty strings, so an unfilled row reads as blank, never null.
     */
    public String combine_id="";
    public String  type="";
    public String word_english="";
    public String hindi_meaning="";
}
