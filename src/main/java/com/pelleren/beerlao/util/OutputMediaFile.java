package com.pelleren.beerlao.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for the photos that reviews and help requests attach.
 */
public class OutputMediaFile {

    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * A new file URI in the pictures folder for the camera to write to, or null for a type other
     * than MEDIA_TYPE_IMAGE or when the folder can't be made.
     */
    public static Uri getOutputMediaFileUri(int type) {
        if (type != MEDIA_TYPE_IMAGE) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return Uri.fromFile(new File(dir, "IMG_" + timeStamp() + ".jpg"));
    }

    /**
     * The file path of an image URI. A file URI gives its path; a content URI gives the media
     * store's path when that file can be read, else a copy in the cache folder.
     */
    public static String getRealPathFromURI(Uri uri, Activity activity) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    String path = cursor.getString(column);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        File copy = new File(activity.getCacheDir(), "IMG_" + timeStamp() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            OutputStream out;
            try {
                out = new FileOutputStream(copy);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            return "";
        }
        return copy.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG into the cache folder and returns the file's path, or "" when it
     * can't be written.
     */
    public static String getImageUri(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "IMG_" + timeStamp() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
