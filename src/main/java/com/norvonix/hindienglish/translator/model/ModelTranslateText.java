/*
 * Holder for an input text, its translated text, a language string and an int id, accessed only
 * through plain getters and setters. The strings stay null and id stays 0 until they are set.
 */
package com.norvonix.hindienglish.translator.model;

public class ModelTranslateText {
    String editText;
    String TraslateText;
    String DeffLan;
    int id;


    public String getEditText() {
        return editText;
    }

    public String getDeffLan() {
        return DeffLan;
    }

    public void setDeffLan(String deffLan) {
        DeffLan = deffLan;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }

    public String getTraslateText() {
        return TraslateText;
    }

    public void setTraslateText(String traslateText) {
        TraslateText = traslateText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
