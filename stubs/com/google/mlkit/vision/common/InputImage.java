/*
 * Stand-in for ML Kit text recognition (needs Android native code): the image is read from its Uri
 * and its text is read by Tesseract through tess4j, with Debian's English data.
 */
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class InputImage {

    private final BufferedImage image;

    private InputImage(BufferedImage image) {
        this.image = image;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            BufferedImage image = ImageIO.read(input);
            if (image == null) {
                throw new IOException("Not an image: " + uri);
            }
            return new InputImage(image);
        }
    }

    public BufferedImage getImage() {
        return image;
    }
}
