/*
 * Crop screen that loads the image whose path arrives under IMAGE_PATH into an ImageCropView
 * locked to a 1:1 ratio. The user can rotate it in 90° steps. On crop, the cropped bitmap is
 * turned by the accumulated angle and saved as a JPEG in a public folder named after the app, then
 * handed to the media scanner. When scanning finishes, the scanned path is returned under
 * IMAGE_PATH with RESULT_OK and the screen closes. Back closes it without setting a result.
 */
package com.pelleren.beerlao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CropActivity extends BaseAppCompatActivity {
    public final static String TAG = "CropActivity";
    /**
     * Serves both as the input extra key for the source path and as the output extra key for the
     * saved file's path.
     */
    public static String IMAGE_PATH = "image-path";
    private ImageCropView imageCropView;
    String mImagePath;
    /**
     * Total rotation in degrees, growing by 90 per tap without wrapping (0, 90, 180, 270, 360 and
     * on). It drives both the on-screen rotation and the rotation of the saved bitmap.
     */
    int rotate = 0;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_crop;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        imageCropView = (ImageCropView) findViewById(R.id.image);
        Intent i = getIntent();
        mImagePath = i.getStringExtra(IMAGE_PATH);
        imageCropView.setImageFilePath(mImagePath);

        imageCropView.setAspectRatio(1, 1);
        findViewById(R.id.ratio11btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "click 1 : 1");
                // With 1 and 1, any bitmap with at least one side of 1 px or more passes.
                if (isPossibleCrop(1, 1)) {
                    imageCropView.setAspectRatio(1, 1);
                } else {
                    showToast("Can not crop");
                }
            }
        });

        findViewById(R.id.ivCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Crop taps are ignored while a scale gesture is still in progress.
                if (!imageCropView.isChangingScale()) {
                    Bitmap b = imageCropView.getCroppedImage();
                    bitmapConvertToFile(RotateBitmap(b, rotate));
                }
            }
        });


        findViewById(R.id.ivRotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate += 90;
                // This only turns the view on screen; the same angle is applied to the saved
                // bitmap through RotateBitmap.
                imageCropView.setRotation(rotate);
            }
        });



        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setFontTypeFace() {

    }

    private boolean isPossibleCrop(int pWidth, int pHeight) {

        int width = imageCropView.getViewBitmap().getWidth();
        int height = imageCropView.getViewBitmap().getHeight();

        // Returns true when either side meets the requested size, not only when both do.
        return (width >= pWidth || height >= pHeight);
    }

    public File bitmapConvertToFile(Bitmap pBitmapImage) {
        File file = null;
        FileOutputStream out = null;
        try {
            // Resolves a folder with the app_name string as its name under external public
            // storage. mkdir creates only that last level.
            File outFile = new File(Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)), "");
            if (!outFile.exists()) {
                outFile.mkdir();
            }
            // The name is a timestamp accurate to the second, so two saves within the same second
            // share a name, and the later write replaces the earlier file.
            file = new File(outFile, "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + ".jpg");
            out = new FileOutputStream(file);
            // Writes at JPEG quality 100, the highest setting.
            pBitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, out);

            String filePath = file.getAbsolutePath();
            // Scanning runs asynchronously. Setting the result and finishing happen in
            // onScanCompleted, so this method returns before the activity closes.
            MediaScannerConnection.scanFile(this, new String[]{filePath}, null,
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        public void onMediaScannerConnected() {
                        }

                        public void onScanCompleted(final String path, final Uri uri) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle bundle = new Bundle();
                                    // When the scan yields a Uri, its string becomes the Intent's
                                    // action; otherwise the Intent is created empty.
                                    Intent intent = uri != null ? new Intent(uri.toString()) : new Intent();

                                    intent.putExtras(bundle);
                                    intent.putExtra(IMAGE_PATH, path);
                                    // -1 is the value of Activity.RESULT_OK.
                                    setResult(-1, intent);
                                    finish();
                                }
                            });

                        }
                    });

        } catch (Exception e) {
            // On failure a toast is shown and the screen stays open, so the user can try again.
            e.printStackTrace();
            showToast("Can not save image");
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {

                }
            }

        }
        // Returns null if the failure happened before the file was named; otherwise it returns the
        // target file.
        return file;
    }

    /**
     * Rotates with bilinear filtering. For angle 90, a 300x200 source yields a 200x300 bitmap.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

}
