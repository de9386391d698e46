package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.utils;

import android.graphics.Bitmap;

import com.sylario.popota.utils.C;
import com.sylario.popota.utils.PopoFunLogger;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // PNG keeps the render texture's alpha. The write is finished (flushed and closed) before
    // returning, because the makeup scene loads the file right after.
    public static void saveBitmapToDisk(String path, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            PopoFunLogger.e(C.TAG, "saveBitmapToDisk " + path, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    PopoFunLogger.e(C.TAG, "saveBitmapToDisk close " + path, e);
                }
            }
        }
    }
}
