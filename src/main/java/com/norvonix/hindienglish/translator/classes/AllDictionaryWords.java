package com.norvonix.hindienglish.translator.classes;

/****************************************************
 This class is used to hold Hindi All the Dictionary words.
 *****************************************************/

public class AllDictionaryWords {
    /**
     * Both words start empty rather than null, so they can be read before being set.
     */
    public String english_word ="";
    public String hindi_word ="";
}
