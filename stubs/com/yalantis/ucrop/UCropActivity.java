/*
 * Stand-in for uCrop (the served 2.2.0 is built on the old support library and cannot run beside
 * androidx). Its crop screen shows the image; accepting the free-style frame as it opens, the whole
 * image, writes the image to the destination Uri and returns it as getOutput reads it.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri source = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri destination = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        try (InputStream input = getContentResolver().openInputStream(source)) {
            image.setImageBitmap(BitmapFactory.decodeStream(input));
        } catch (IOException e) {
            Finish(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            return;
        }
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setId(android.R.id.button1);
        crop.setText("Crop");
        layout.addView(crop);
        setContentView(layout);

        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source bytes are copied unchanged, so the destination keeps the source's
                // file format and size. uCrop instead re-encodes the cropped bitmap before writing
                // it.
                try (InputStream input = getContentResolver().openInputStream(source);
                     OutputStream output = getContentResolver().openOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = input.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    Finish(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
                } catch (IOException e) {
                    Finish(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
                }
            }
        });
    }

    private void Finish(int result_code, Intent result) {
        setResult(result_code, result);
        finish();
    }
}
