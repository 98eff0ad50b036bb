/*
 * Carries the data of a taken or chosen image. The bitmap, file and Uri are transient, so only the
 * mode flag and string fields survive Java serialization.
 */
package com.pelleren.beerlao.bean;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * The class CameraData
 * model class
 */
public class CameraData implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = -3939054250394922253L;
    public transient Bitmap gBitmapImage;
    public transient File gMediaFile;
    public boolean gIsModeTakePhoto;
    public String gPath;

    public String gName;
    /**
     * Defaults to "user" unless a caller overwrites it.
     */
    public String gUserType = "user";
    public transient Uri gPhotoUri;
    public String gUID;
}
