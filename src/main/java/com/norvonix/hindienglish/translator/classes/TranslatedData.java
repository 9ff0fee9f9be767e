package com.norvonix.hindienglish.translator.classes;

/************************************************************************************************
 This class is used to hold translated data such as original text, translated text and the translated characters in that text.
 *************************************************************************************************/

public class TranslatedData {
    public String translated_text="";
    /**
     * status_code and translated_characters stay 0 until set, so 0 also stands for a value never
     * filled in.
     */
    public int status_code=0;
    public String original_text="";
    public String from_language_code="";
    public String to_language_code="";
    public int translated_characters =0;

}
