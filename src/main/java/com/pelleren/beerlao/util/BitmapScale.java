package com.pelleren.beerlao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picked or captured photo before it is posted.
 */
public class BitmapScale {

    /** Longest side, in pixels, of a resized image. */
    private static final int MAX_SIZE = 1024;

    /**
     * Decodes the image at path at most MAX_SIZE pixels on its longest side (in power-of-two
     * steps) and writes it as a JPEG temp file. Returns that file, or the original file when the
     * image can't be decoded or written.
     */
    public static File resizeImage(String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        try {
            File resized = File.createTempFile("IMG_", ".jpg");
            OutputStream out = new FileOutputStream(resized);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return resized;
        } catch (IOException e) {
            return source;
        }
    }
}
