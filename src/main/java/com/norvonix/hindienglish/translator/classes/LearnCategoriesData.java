package com.norvonix.hindienglish.translator.classes;

/************************************************************************************************
 This class is used to hold learn english categories data such as category_name_english and the row id
 *************************************************************************************************/

public class LearnCategoriesData {
    public int row_ID=0;
    /**
     * category_id is kept as a String while row_ID is an int; names start empty, not null.
     */
    public String category_id="";
    public String category_name_english="";
    public String category_name_hindi="";
}
