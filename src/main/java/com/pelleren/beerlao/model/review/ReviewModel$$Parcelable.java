/*
 * Converts a ReviewModel to and from an Android Parcel. Writing goes from writeToParcel to
 * writeReviewModel, which reads each private field of the model by name through InjectionUtil and
 * writes it in a fixed order. Reading goes from CREATOR to the Parcel constructor to
 * readReviewModel, which builds an empty model and sets the same fields in the same order. The
 * wrapped instance is held in one field and handed back by getParcel. The two field sequences must
 * stay identical, because a Parcel carries only values and no field names.
 */
package com.pelleren.beerlao.model.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * ParcelWrapper gives callers the wrapped model back through getParcel once the Parcel has been
 * read.
 */
public class ReviewModel$$Parcelable
    implements Parcelable, ParcelWrapper<ReviewModel>
{

    /**
     * The wrapped model. It may be null, and null is recorded by the -1 marker rather than by any
     * model fields.
     */
    private ReviewModel reviewModel$$0;
    /**
     * Android finds this static field by the exact name CREATOR when it recreates the object from
     * a Parcel, so renaming it breaks unparceling.
     */
    public final static ReviewModel$$Parcelable.Creator CREATOR = new ReviewModel$$Parcelable.Creator();

    /**
     * Reads the null marker first. A value of -1 means no model was written; any other value means
     * the model's fields follow, and writeToParcel writes 1 in that case.
     */
    public ReviewModel$$Parcelable(Parcel parcel$$20)
    {
        ReviewModel reviewModel$$1;
        if (parcel$$20 .readInt() == -1) {
            reviewModel$$1 = null;
        } else {
            reviewModel$$1 = readReviewModel(parcel$$20);
        }
        reviewModel$$0 = reviewModel$$1;
    }

    /**
     * Wraps an existing model so it can be written. A null model is accepted and is later written
     * as the -1 marker.
     */
    public ReviewModel$$Parcelable(ReviewModel reviewModel$$3) {
        reviewModel$$0 = reviewModel$$3;
    }

    /**
     * The marker int has to come before the fields so that the Parcel constructor can decide
     * whether to read them at all.
     */
    public void writeToParcel(Parcel parcel$$21, int flags) {
        if (reviewModel$$0 == null) {
            parcel$$21 .writeInt(-1);
        } else {
            parcel$$21 .writeInt(1);
            writeReviewModel(reviewModel$$0, parcel$$21, flags);
        }
    }

    /**
     * Field order here must match writeReviewModel exactly. Each read takes the next value in the
     * Parcel, so one field read out of place shifts every later value into the wrong field or
     * type. Field names are strings matched against ReviewModel's private fields, so renaming a
     * field there needs the same change here. The method relies on ReviewModel's no-argument
     * constructor.
     */
    private ReviewModel readReviewModel(Parcel parcel$$22) {
        boolean value$$46;
        ReviewModel reviewModel$$2 = new ReviewModel();
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "CreatedTime", Long.valueOf(parcel$$22 .readLong()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Message", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "AgencyId", Integer.valueOf(parcel$$22 .readInt()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Os", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "RowKey", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Rating", Integer.valueOf(parcel$$22 .readInt()));
        // Booleans are carried as ints, and only 1 reads as true. For example, a model with
        // IsLiked true and IsRead false writes 1 and then 0, which read back as true and false.
        if (parcel$$22 .readInt() == 1) value$$46 = true; else value$$46 = false;
        boolean value$$45;
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "IsLiked", Boolean.valueOf(value$$46));
        if (parcel$$22 .readInt() == 1) value$$45 = true; else value$$45 = false;
        boolean value$$44;
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "IsRead", Boolean.valueOf(value$$45));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Timestamp", Integer.valueOf(parcel$$22 .readInt()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Name", parcel$$22 .readString());
        if (parcel$$22 .readInt() == 1) value$$44 = true; else value$$44 = false;
        boolean value$$43;
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "IsApproved", Boolean.valueOf(value$$44));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "PlaceName", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Sticker", parcel$$22 .readString());
        // The File is carried as one Java-serialized value, and a null File comes back as null.
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "file", (File) parcel$$22 .readSerializable());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "CampaignId", Integer.valueOf(parcel$$22 .readInt()));
        if (parcel$$22 .readInt() == 1) value$$43 = true; else value$$43 = false;
        boolean value$$42;
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "IsReply", Boolean.valueOf(value$$43));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Height", Integer.valueOf(parcel$$22 .readInt()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Width", Integer.valueOf(parcel$$22 .readInt()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "BuzzKey", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "AgencyName", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "PlaceId", Integer.valueOf(parcel$$22 .readInt()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "ImageUrl", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "PostId", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "PhotoId", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Type", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "AppId", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "ETag", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "UserId", parcel$$22 .readString());
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "PartitionKey", parcel$$22 .readString());
        if (parcel$$22 .readInt() == 1) value$$42 = true; else value$$42 = false;
        // header is the one lower-case field name, and it matches ReviewModel's own field.
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "header", Boolean.valueOf(value$$42));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "CommentCount", Integer.valueOf(parcel$$22 .readInt()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "Likes", Integer.valueOf(parcel$$22 .readInt()));
        InjectionUtil.setField(ReviewModel.class, reviewModel$$2, "LocationAgencyId", Integer.valueOf(parcel$$22 .readInt()));
        return reviewModel$$2;
    }

    /**
     * Each getField result is cast and unboxed. The model's int, long and boolean fields are
     * primitives, so these boxed values are never null. String fields may be null;
     * Parcel.writeString records null, so readString returns null on the other side.
     */
    private void writeReviewModel(ReviewModel reviewModel$$4, Parcel parcel$$23, int flags) {
        int value$$35;
        int value$$36;
        int value$$37;
        parcel$$23 .writeLong(((Long) InjectionUtil.getField(Long.class, ReviewModel.class, reviewModel$$4, "CreatedTime")).longValue());
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "Message")));
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "AgencyId")).intValue());
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "Os")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "RowKey")));
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "Rating")).intValue());
        // Writes 1 for true and 0 for false, which is the encoding readReviewModel tests with ==
        // 1.
        if (((Boolean) InjectionUtil.getField(Boolean.class, ReviewModel.class, reviewModel$$4, "IsLiked")).booleanValue()) value$$35 = 1; else value$$35 = 0;
        parcel$$23 .writeInt(value$$35);
        if (((Boolean) InjectionUtil.getField(Boolean.class, ReviewModel.class, reviewModel$$4, "IsRead")).booleanValue()) value$$36 = 1; else value$$36 = 0;
        parcel$$23 .writeInt(value$$36);
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "Timestamp")).intValue());
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "Name")));
        if (((Boolean) InjectionUtil.getField(Boolean.class, ReviewModel.class, reviewModel$$4, "IsApproved")).booleanValue()) value$$37 = 1; else value$$37 = 0;
        parcel$$23 .writeInt(value$$37);
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "PlaceName")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "Sticker")));
        parcel$$23 .writeSerializable(((File) InjectionUtil.getField(File.class, ReviewModel.class, reviewModel$$4, "file")));
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "CampaignId")).intValue());
        int value$$38;
        if (((Boolean) InjectionUtil.getField(Boolean.class, ReviewModel.class, reviewModel$$4, "IsReply")).booleanValue()) value$$38 = 1; else value$$38 = 0;
        parcel$$23 .writeInt(value$$38);
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "Height")).intValue());
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "Width")).intValue());
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "BuzzKey")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "AgencyName")));
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "PlaceId")).intValue());
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "ImageUrl")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "PostId")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "PhotoId")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "Type")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "AppId")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "ETag")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "UserId")));
        parcel$$23 .writeString(((String) InjectionUtil.getField(String.class, ReviewModel.class, reviewModel$$4, "PartitionKey")));
        int value$$39;
        if (((Boolean) InjectionUtil.getField(Boolean.class, ReviewModel.class, reviewModel$$4, "header")).booleanValue()) value$$39 = 1; else value$$39 = 0;
        parcel$$23 .writeInt(value$$39);
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "CommentCount")).intValue());
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "Likes")).intValue());
        // This is the last value written, and readReviewModel also reads LocationAgencyId last. A
        // new field therefore has to be appended at the end of both methods.
        parcel$$23 .writeInt(((Integer) InjectionUtil.getField(Integer.class, ReviewModel.class, reviewModel$$4, "LocationAgencyId")).intValue());
    }

    /**
     * Returns 0 to declare no file descriptors among the contents. The File field is written as a
     * serialized object, not as a descriptor.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * Returns the model passed to the constructor or read from the Parcel. It is null when the -1
     * marker was read.
     */
    public ReviewModel getParcel() {
        return reviewModel$$0;
    }

    /**
     * The class is private, but Android reaches it through the public CREATOR field's
     * Parcelable.Creator type.
     */
    private static final class Creator
        implements android.os.Parcelable.Creator<ReviewModel$$Parcelable>
    {


        /**
         * Hands all decoding, including the null marker, to the Parcel constructor.
         */
        public ReviewModel$$Parcelable createFromParcel(Parcel parcel$$24) {
            return new ReviewModel$$Parcelable(parcel$$24);
        }

        /**
         * Returns an array of nulls of the given length, as Parcelable.Creator expects for typed
         * arrays.
         */
        public ReviewModel$$Parcelable[] newArray(int size) {
            return new ReviewModel$$Parcelable[size] ;
        }

    }

}
