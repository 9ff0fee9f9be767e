/*
 * Stand-in for ML Kit text recognition (needs Android native code): the image is read from its Uri
 * and its text is read by Tesseract through tess4j, with Debian's English data.
 */
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();
}
