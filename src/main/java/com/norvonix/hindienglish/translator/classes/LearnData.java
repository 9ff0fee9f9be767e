package com.norvonix.hindienglish.translator.classes;

/************************************************************************************************
 This class is used to hold learn data such as data_english, data_hindi.
 *************************************************************************************************/

public class LearnData {
    public int row_ID=0;
    /**
     * Same String type as LearnCategoriesData.category_id; is_favourite starts false and text
     * fields start empty.
     */
    public String category_id="";
    public String learn_data_english="";
    public String learn_data_hindi="";
    public String learn_data_hindi_meaning="";
    public boolean is_favourite= false;

}
