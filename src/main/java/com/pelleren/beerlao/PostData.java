/*
 * Serializable holder for the data of a post being made: its text, rating, media, link, campaign
 * and place ids, and the user's identity. The custom writeObject and readObject fix the stream
 * layout by hand. The two methods must therefore write and read the same fields in the same order
 * with matching types. The photo Uri is stored as a string and rebuilt on read, while the Bitmap
 * is never written and comes back null.
 */
package com.pelleren.beerlao;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PostData implements Serializable {

    /**
     * A fixed id keeps earlier serialized data readable, but only while the field order below
     * stays the same.
     */
    private static final long serialVersionUID = -3973710559939616582L;
    public int gModeMedia;
    public transient File gMediaFile;
    public int gPAGE_MODE;
    public String gRating;
    public String gSrcLink;
    public String gSrcPicture;
    public String gCampaignViewID;
    public String gPlaceNewDetailID;
    public String gPlaceNewDetailName;
    public boolean gIsPostToReview;
    public String gUID;
    public String gName;
    public String gUserType = "user";

    public transient Uri gPhotoUri;
    public String gPath;
    public String gMessage;
    public transient Bitmap gBitmapImage;

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        // gMediaFile is transient, yet it is written here explicitly, and File is Serializable, so
        // it round-trips.
        aOutputStream.writeObject(gMediaFile);
        aOutputStream.writeInt(gPAGE_MODE);
        aOutputStream.writeInt(gModeMedia);
        aOutputStream.writeObject(gUID);
        aOutputStream.writeObject(gName);
        aOutputStream.writeObject(gUserType);
        aOutputStream.writeObject(gPath);
        aOutputStream.writeObject(gMessage);
        aOutputStream.writeObject(gRating);
        aOutputStream.writeObject(gCampaignViewID);
        aOutputStream.writeObject(gPlaceNewDetailID);
        aOutputStream.writeObject(gPlaceNewDetailName);
        aOutputStream.writeObject(gSrcLink);
        aOutputStream.writeObject(gSrcPicture);
        aOutputStream.writeBoolean(gIsPostToReview);
        // Uri is not written directly; its string form goes into the stream instead, and a null
        // Uri is written as null.
        aOutputStream.writeObject(gPhotoUri == null ? null : gPhotoUri.toString());
    }

    /**
     * Reads fields in exactly the order writeObject wrote them. A new field must go in at the same
     * position in both methods, or every later read will be misaligned.
     */
    private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
        gMediaFile = (File) aInputStream.readObject();
        gPAGE_MODE = aInputStream.readInt();
        gModeMedia = aInputStream.readInt();
        gUID = (String) aInputStream.readObject();
        gName = (String) aInputStream.readObject();
        gUserType = (String) aInputStream.readObject();
        gPath = (String) aInputStream.readObject();
        gMessage = (String) aInputStream.readObject();
        gRating = (String) aInputStream.readObject();
        gCampaignViewID = (String) aInputStream.readObject();
        gPlaceNewDetailID = (String) aInputStream.readObject();
        gPlaceNewDetailName = (String) aInputStream.readObject();
        gSrcLink = (String) aInputStream.readObject();
        gSrcPicture = (String) aInputStream.readObject();
        gIsPostToReview = (boolean) aInputStream.readBoolean();
        String strPhotoUri = (String) aInputStream.readObject();

        // A null or empty string leaves gPhotoUri null, because transient fields start as null on
        // deserialization.
        if(strPhotoUri!=null&&!strPhotoUri.equals("")){
            Uri x = Uri.parse(strPhotoUri);
            this.gPhotoUri = x;
            gPhotoUri = x;
        }
    }
}
