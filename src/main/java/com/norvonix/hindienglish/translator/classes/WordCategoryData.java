/*
 * Holds one word entry: its ids, English, Hindi and Tamil text, two pronunciations, two category
 * names and a favourite flag. The ten-argument constructor sets every field, and the plain getters
 * and setters read or replace them one at a time. Since all fields are public, callers can also
 * bypass the accessors.
 */
package com.norvonix.hindienglish.translator.classes;

public class WordCategoryData {

    public int id;
    public int cid;
    public String English;
    public String tamil;
    public String Hindi;
    public String tamil_pronunciation;
    public String category_name;
    public String eng_pronunciation;
    public String tamil_category;
    /**
     * Favourite state is an int, not a boolean, and the class never limits its values, so callers
     * decide which numbers mean favourite.
     */
    public int is_favourite;

    /**
     * Arguments are stored as given, with no checks, so a null string stays null.
     */
    public WordCategoryData(int id, int cid, String english, String tamil, String hindi, String tamil_pronunciation, String category_name, String eng_pronunciation, String tamil_category, int is_favourite) {
        super();
        this.id = id;
        this.cid = cid;
        English = english;
        this.tamil = tamil;
        Hindi = hindi;
        this.tamil_pronunciation = tamil_pronunciation;
        this.category_name = category_name;
        this.eng_pronunciation = eng_pronunciation;
        this.tamil_category = tamil_category;
        this.is_favourite = is_favourite;
    }

    /**
     * getSfav and setSfav read and write is_favourite under a name that does not match the field.
     */
    public int getSfav() {
        return is_favourite;
    }

    public void setSfav(int is_favourite) {
        this.is_favourite = is_favourite;
    }



    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getCid() {
        return cid;
    }
    public void setCid(int cid) {
        this.cid = cid;
    }
    public String getEnglish() {
        return English;
    }
    /**
     * No this is needed here because the parameter english differs in case from the field English.
     */
    public void setEnglish(String english) {

        English = english;
    }
    public String getTamil() {
        return tamil;
    }
    public void setTamil(String tamil) {

        this.tamil = tamil;
    }
    public String getHindi() {
        return Hindi;
    }
    /**
     * The parameter shadows the field Hindi, so this is required; without it the assignment would
     * only change the parameter.
     */
    public void setHindi(String Hindi) {

        this.Hindi = Hindi;
    }
    public String getTamilPronunciation() {
        return tamil_pronunciation;
    }
    public void setTamilPronunciation(String tamil_pronunciation) {

        this.tamil_pronunciation = tamil_pronunciation;
    }
    public String getCategoryName() {
        return category_name;
    }
    public void setCategoryName(String category_name) {
        this.category_name = category_name;
    }
    public String getEnglishPronunciation() {
        return eng_pronunciation;
    }
    public void setEnglishPronunciation(String eng_pronunciation) {
        this.eng_pronunciation = eng_pronunciation;
    }
    public String getTamil_category() {
        return tamil_category;
    }
    public void setTamil_category(String tamil_category) {
        this.tamil_category = tamil_category;
    }

}
