/*
 * Stand-in for tess-two's TessBaseAPI (it needs Android native code): init hands the engine set-up
 * on to Tesseract through tess4j, with the data at datapath/tessdata/<lang>.traineddata; end frees it.
 */
package com.googlecode.tesseract.android;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

import java.io.File;

public class TessBaseAPI {

    private ITessAPI.TessBaseAPI handle;

    /**
     * Throws when the data file is missing, false when the engine cannot start from it.
     */
    public boolean init(String datapath, String language) {
        File tessdata = new File(datapath, "tessdata");
        if (!new File(tessdata, language + ".traineddata").isFile()) {
            throw new IllegalArgumentException("Data file not found in " + tessdata);
        }
        handle = TessAPI.INSTANCE.TessBaseAPICreate();
        return TessAPI.INSTANCE.TessBaseAPIInit3(handle, tessdata.getPath(), language) == 0;
    }

    /**
     * Frees the engine; it cannot be used afterwards.
     */
    public void end() {
        if (handle != null) {
            TessAPI.INSTANCE.TessBaseAPIDelete(handle);
            handle = null;
        }
    }
}
