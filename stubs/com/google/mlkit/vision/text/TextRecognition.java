/*
 * Stand-in for ML Kit text recognition (needs Android native code): the image is read from its Uri
 * and its text is read by Tesseract through tess4j, with Debian's English data.
 */
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public class TextRecognition {

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
