// Stand-in for the native person-segmentation model (JNI over ncnn): it finds no outline and masks the whole picture.
package com.xpro.camera.lite.utils;

import android.graphics.Bitmap;

import java.io.File;

public class NcnnModel {
    private boolean loaded;

    /** Takes the model's proto and bin file paths; true when both files are there. */
    public boolean InitPerson(String protoPath, String binPath) {
        loaded = new File(protoPath).exists() && new File(binPath).exists();
        return loaded;
    }

    /** Fills out (one ARGB int per pixel of src) with an opaque mask over the rect {left, top, right, bottom}. */
    public boolean GetPersonRectRefineContour(Bitmap src, int[] rect, int[] out) {
        int w = src.getWidth();
        for (int y = Math.max(0, rect[1]); y < Math.min(src.getHeight(), rect[3]); y++) {
            for (int x = Math.max(0, rect[0]); x < Math.min(w, rect[2]); x++) {
                out[y * w + x] = 0xFFFFFFFF;
            }
        }
        return true;
    }
}
