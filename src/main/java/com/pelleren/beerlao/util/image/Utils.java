/*
 * Decodes image files into small, upright bitmaps and crops cover images to a fixed-ratio strip,
 * with a helper for raw stream copying. showImage wraps a path in a File and hands it to
 * decodeFile. decodeFile reads the EXIF orientation, measures the image in a bounds-only pass,
 * picks a power-of-two sample size, decodes a second time and rotates the result through a Matrix.
 * cropCoverImage works on a bitmap already in memory and cuts a full-width strip whose height
 * follows from the width. Errors are logged or swallowed, so callers get null, a partial copy or
 * the uncropped bitmap instead of an exception.
 */
package com.pelleren.beerlao.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    /**
     * Copies in 1024-byte chunks until read reports end of stream (-1); any exception ends the
     * copy silently, and neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Returns null when decoding fails, including unchecked exceptions escaping decodeFile, which
     * this catch absorbs.
     */
    public static Bitmap showImage(String imagePath) {
        // Load the image properly
        Bitmap b = null;
        try {
            File imagefile = new File(imagePath);
            b = decodeFile(imagefile);
        } catch (Exception e) {
        }

        return b;
    }
    private static Bitmap decodeFile(File f) {
        Bitmap correctBmp = null;

        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Only fills outWidth and outHeight; no pixels are allocated on this first pass.
            o.inJustDecodeBounds = true;
            o.inSampleSize=8;
            o.inDither = false;
            o.inPurgeable = true;
            o.inInputShareable = true;
            o.inTempStorage = new byte[32 * 1024];

            ExifInterface exif = new ExifInterface(f.getPath());
            // Orientation defaults to 1 when the tag is absent; values other than the three
            // rotations, such as flips, leave rotate at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            int rotate = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

            Matrix mat = new Matrix();

            mat.postRotate(rotate);

            FileInputStream boundsStream = new FileInputStream(f);
            try {
                // The returned bitmap is ignored; this pass only fills in the dimensions on o.
                BitmapFactory.decodeStream(boundsStream, null, o);
            } finally {
                boundsStream.close();
            }

            //The new size we want to scale to
            final int REQUIRED_SIZE = 50;

            //Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles scale while both halved sides stay at least 50 px. Example: bounds of
            // 800x600 give 2, 4, then 8, and stop there because 600/8/2 is 37.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE)
                scale *= 2;

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            try {
                FileInputStream decodeStream = new FileInputStream(f);
                Bitmap tempBmp;
                try {
                    tempBmp = BitmapFactory.decodeStream(decodeStream, null, o2);
                } finally {
                    decodeStream.close();
                }

                // The rotation matrix is applied here, so for 90 or 270 degrees the returned
                // bitmap has width and height swapped.
                correctBmp =
                        Bitmap.createBitmap(
                                tempBmp,
                                0,
                                0,
                                tempBmp.getWidth(),
                                tempBmp.getHeight(),
                                mat,
                                true
                        );

            } catch (OutOfMemoryError e) {
                Log.i("MyLog", "Utils|decodeFile|Error in OutOfMemoryError|" + e.toString());
            }

        } catch (FileNotFoundException e) {
            Log.i("MyLog", "Utils|decodeFile|Error in FileNotFoundException|" + e.toString());
        } catch (IOException e) {
            Log.i("MyLog", "Utils|decodeFile|Error in IOException|" + e.toString());
        } catch (OutOfMemoryError e) {
            Log.i("MyLog", "Utils|decodeFile|Error in OutOfMemoryError|" + e.toString());
        }

        return correctBmp;
    }
    public static Bitmap cropCoverImage(Bitmap bitmapOriginal, int cover_offset_y) {
        boolean cropFailed = false;
        Bitmap croppedBitmap = null;
        try {
            // create a matrix for the manipulation
            Matrix matrix = new Matrix();
            matrix.postScale(1, 1);

            // Strip height keeps an 815:315 width-to-height ratio; an 815-px-wide bitmap gives
            // 315.
            int height_fix = (bitmapOriginal.getWidth() * 315) / 815;
            Log.i("buzzebees.WebImageCacheSD", "height_fix=" + height_fix);

            int height_remain = bitmapOriginal.getHeight() - height_fix;

            // cover_offset_y is a percentage of the height left over after the strip. Example: an
            // 815x600 bitmap leaves 285, and offset 50 gives y = 142, so rows 142 to 456 are kept.
            int y = (cover_offset_y * height_remain) / 100;
            Log.i("buzzebees.WebImageCacheSD", "(" + cover_offset_y + " * " + height_remain + ") / 100 = " + y);

            int height = height_fix;
            if (y >= bitmapOriginal.getHeight())
                y = 0;

            // Shortens the strip so it ends at the bitmap's last row when the offset pushes it
            // past the bottom.
            if ((y + height) > bitmapOriginal.getHeight())
                height = bitmapOriginal.getHeight() - y;

            Log.i("buzzebees.WebImageCacheSD", "croppedBitmap:y=" + y + ",height=" + height);
            // recreate the new Bitmap
            croppedBitmap = Bitmap.createBitmap(
                    bitmapOriginal,
                    0,                              //x
                    y,        //y
                    bitmapOriginal.getWidth(),      //width
                    height,                          //height

                    matrix,
                    true
            );

        } catch (OutOfMemoryError e) {
            cropFailed= true;
            Log.e("buzzebees.WebImageCacheSD","(OutOfMemoryError|cropCoverImage):"+e.toString());
        }catch (Exception e) {
            cropFailed=true;
            Log.e("buzzebees.WebImageCacheSD","(Exception|cropCoverImage):"+e.toString());
        }
        // On failure the original bitmap is returned unchanged
        if(cropFailed){
            return bitmapOriginal;
        }
        if(croppedBitmap != null && croppedBitmap.isRecycled()){
            croppedBitmap.recycle();
        }
        return  croppedBitmap;
    }
}
