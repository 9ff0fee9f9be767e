/*
 * Stand-in for ML Kit text recognition (needs Android native code): the image is read from its Uri
 * and its text is read by Tesseract through tess4j, with Debian's English data.
 */
package com.google.mlkit.vision.text;

public class Text {

    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
