/*
 * Stand-in for ML Kit text recognition (needs Android native code): the image is read from its Uri
 * and its text is read by Tesseract through tess4j, with Debian's English data.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

public class TextRecognizer {

    static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";

    public Task<Text> process(InputImage image) {
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(TESSDATA);
        tesseract.setLanguage("eng");
        try {
            return Tasks.forResult(new Text(tesseract.doOCR(image.getImage())));
        } catch (TesseractException e) {
            return Tasks.forException(e);
        }
    }
}
