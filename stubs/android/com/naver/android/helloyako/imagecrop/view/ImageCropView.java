// Stand-in for com.naver.android.helloyako.imagecrop.view.ImageCropView: shows the image file it is
// given and crops the centre of it at the set aspect ratio. It has no pinch zoom, so its scale never
// changes.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {
    private Bitmap bitmap;
    private int aspectWidth = 1;
    private int aspectHeight = 1;

    public ImageCropView(Context context) {
        super(context);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageFilePath(String path) {
        bitmap = BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
    }

    public void setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
    }

    public boolean isChangingScale() {
        return false;
    }

    public Bitmap getViewBitmap() {
        return bitmap;
    }

    /** The largest centred part of the loaded image at the set aspect ratio. */
    public Bitmap getCroppedImage() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((long) width * aspectHeight > (long) height * aspectWidth) {
            width = (int) ((long) height * aspectWidth / aspectHeight);
        } else {
            height = (int) ((long) width * aspectHeight / aspectWidth);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
