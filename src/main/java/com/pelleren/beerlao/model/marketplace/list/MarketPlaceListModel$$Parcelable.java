/*
 * Copies one MarketPlaceListModel into and out of an Android Parcel so it can be passed wherever
 * the platform expects a Parcelable. writeToParcel writes a presence flag and then every model
 * field in a fixed order. The platform calls CREATOR.createFromParcel, which runs the Parcel
 * constructor; that constructor reads the flag and, when a model is present, reads the fields back
 * in the same order, using InjectionUtil reflection on the model's private fields. The parcel
 * carries 42 unnamed values: 38 strings, one long and three booleans stored as ints. Any change of
 * order, type or count in the write method must therefore be matched in the read method, or every
 * later value lands in the wrong field.
 */
package com.pelleren.beerlao.model.marketplace.list;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Implementing ParcelWrapper lets callers get the model back through getParcel once the platform
 * has rebuilt this wrapper from CREATOR.
 */
public class MarketPlaceListModel$$Parcelable
    implements Parcelable, ParcelWrapper<MarketPlaceListModel>
{

    /**
     * Expects the parcel to be positioned at data written by writeToParcel. It consumes one int
     * flag and, unless that flag is -1, all 42 model values, leaving the parcel just past them.
     */
    public MarketPlaceListModel$$Parcelable(Parcel parcel)
    {
        MarketPlaceListModel model;
        // -1 marks a null model
        if(parcel.readInt() == -1)
        {
            model = null;
        } else
        {
            // Any other flag value, normally the 1 that writeToParcel writes, means the model's
            // fields follow.
            model = readcom_bzbs_beerlao_model_marketplace_list_MarketPlaceListModel(parcel);
        }
        marketPlaceListModel = model;
    }

    /**
     * Only the reference is kept. Changes made to the model after wrapping and before
     * writeToParcel are therefore included in what gets written.
     */
    public MarketPlaceListModel$$Parcelable(MarketPlaceListModel model)
    {
        marketPlaceListModel = model;
    }

    /**
     * Builds an empty model with its no-argument constructor, then overwrites each private field
     * by name through InjectionUtil, so this path never calls the model's setters. The quoted
     * names must match the model's field names exactly. The lookup happens by name at run time, so
     * the compiler does not catch a renamed field.
     */
    private MarketPlaceListModel readcom_bzbs_beerlao_model_marketplace_list_MarketPlaceListModel(Parcel parcel)
    {
        boolean isSponsor;
        boolean hasCrossApp;
        boolean isConditionPass;
        MarketPlaceListModel model = new MarketPlaceListModel();
        // The order of reads is the wire format. For example, the first string read is CategoryId
        // and the fifteenth is Website, exactly as the write method emits them.
        InjectionUtil.setField(MarketPlaceListModel.class, model, "CategoryId", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "CrossAppCampaignId", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Discount", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "OriginalPrice", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "AgencyId", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "ExpireDate", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "CategorySequence", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "UserLevel", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "PointPerUnit", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Rating", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "RedeemMedia", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "TracesJson", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "RankVote", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "DayRemain", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Website", parcel.readString());
        // Booleans travel as ints, and only 1 gives true. A 0, or any other value read at this
        // position, gives false.
        if(parcel.readInt() == 1)
        {
            isSponsor = true;
        } else
        {
            isSponsor = false;
        }
        InjectionUtil.setField(MarketPlaceListModel.class, model, "IsSponsor", isSponsor);
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Name", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "PoStringType", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Like", parcel.readString());
        // ModifyDate is the only long in the sequence. Reading it with readString instead would
        // shift every later field.
        InjectionUtil.setField(MarketPlaceListModel.class, model, "ModifyDate", parcel.readLong());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Qty", parcel.readString());
        if(parcel.readInt() == 1)
        {
            hasCrossApp = true;
        } else
        {
            hasCrossApp = false;
        }
        InjectionUtil.setField(MarketPlaceListModel.class, model, "HasCrossApp", hasCrossApp);
        InjectionUtil.setField(MarketPlaceListModel.class, model, "ID", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "PricePerUnit", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "MasterCampaignId", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "ParentCategoryId", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "CurrentDate", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "AgencyName", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Vote", parcel.readString());
        // This field is a String in the model despite its name, so it is read as a string rather
        // than as an int flag.
        InjectionUtil.setField(MarketPlaceListModel.class, model, "IsCheckUserCampaignPermission", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "UserVisibility", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "OtherPoStringPerUnit", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "NextRedeemDate", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Caption", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Type", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "FullImageUrl", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "Extra", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "RedeemCount", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "DayProceed", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "RedeemMostPerPerson", parcel.readString());
        InjectionUtil.setField(MarketPlaceListModel.class, model, "CategoryName", parcel.readString());
        if(parcel.readInt() == 1)
        {
            isConditionPass = true;
        } else
        {
            isConditionPass = false;
        }
        // IsConditionPass is the final value, so after this read the parcel sits just past this
        // model's data.
        InjectionUtil.setField(MarketPlaceListModel.class, model, "IsConditionPass", isConditionPass);
        return model;
    }

    /**
     * Mirrors the read method: it fetches each private field by name with InjectionUtil.getField
     * and writes it in the identical sequence. Strings go out with writeString, and the single
     * long goes out with writeLong.
     */
    private void writecom_bzbs_beerlao_model_marketplace_list_MarketPlaceListModel(MarketPlaceListModel model, Parcel parcel, int flags)
    {
        int hasCrossApp;
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "CategoryId"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "CrossAppCampaignId"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Discount"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "OriginalPrice"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "AgencyId"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "ExpireDate"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "CategorySequence"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "UserLevel"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "PointPerUnit"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Rating"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "RedeemMedia"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "TracesJson"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "RankVote"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "DayRemain"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Website"));
        int isSponsor;
        String name;
        // getField with boolean.class returns a boxed Boolean, which is unwrapped here and encoded
        // as 1 or 0 so that the reader's == 1 test restores it.
        if(InjectionUtil.getField(boolean.class, MarketPlaceListModel.class, model, "IsSponsor").booleanValue())
        {
            isSponsor = 1;
        } else
        {
            isSponsor = 0;
        }
        parcel.writeInt(isSponsor);
        name = InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Name");
        parcel.writeString(name);
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "PoStringType"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Like"));
        // The boxed value is unwrapped and written with writeLong, matching the readLong at the
        // same position in the reader.
        parcel.writeLong(InjectionUtil.getField(long.class, MarketPlaceListModel.class, model, "ModifyDate").longValue());
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Qty"));
        // Same 1-or-0 encoding as IsSponsor, written between Qty and ID to match the reader.
        if(InjectionUtil.getField(boolean.class, MarketPlaceListModel.class, model, "HasCrossApp").booleanValue())
        {
            hasCrossApp = 1;
        } else
        {
            hasCrossApp = 0;
        }
        parcel.writeInt(hasCrossApp);
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "ID"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "PricePerUnit"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "MasterCampaignId"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "ParentCategoryId"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "CurrentDate"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "AgencyName"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Vote"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "IsCheckUserCampaignPermission"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "UserVisibility"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "OtherPoStringPerUnit"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "NextRedeemDate"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Caption"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Type"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "FullImageUrl"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "Extra"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "RedeemCount"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "DayProceed"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "RedeemMostPerPerson"));
        parcel.writeString(InjectionUtil.getField(String.class, MarketPlaceListModel.class, model, "CategoryName"));
        int isConditionPass;
        // The third boolean, encoded like the other two and written last.
        if(InjectionUtil.getField(boolean.class, MarketPlaceListModel.class, model, "IsConditionPass").booleanValue())
        {
            isConditionPass = 1;
        } else
        {
            isConditionPass = 0;
        }
        parcel.writeInt(isConditionPass);
    }

    /**
     * Returns 0 because the data holds only strings and numbers, with no file descriptors to flag.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns null when null was wrapped, or when the flag read from the parcel was -1.
     */
    public MarketPlaceListModel getParcel()
    {
        return marketPlaceListModel;
    }

    /**
     * When a model is present, writes 1 before its fields so the constructor knows to read them.
     * For null, writes only -1, so the reader consumes a single int and nothing more.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(marketPlaceListModel == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writecom_bzbs_beerlao_model_marketplace_list_MarketPlaceListModel(marketPlaceListModel, parcel, flags);
        }
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it has to keep that
     * name and stay public and static.
     */
    public static final MarketPlaceListModelCreator CREATOR = new MarketPlaceListModelCreator();
    /**
     * The wrapper's only state: set by whichever constructor ran, then read by getParcel and
     * writeToParcel.
     */
    private MarketPlaceListModel marketPlaceListModel;

    private static final class MarketPlaceListModelCreator
        implements Parcelable.Creator<MarketPlaceListModel$$Parcelable>
    {

        /**
         * Delegates to the Parcel constructor, which handles both the flag check and the field
         * reads.
         */
        public MarketPlaceListModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MarketPlaceListModel$$Parcelable(parcel);
        }

        /**
         * Allocates an array of the requested size filled with nulls, as Parcelable.Creator
         * requires for reading typed arrays.
         */
        public MarketPlaceListModel$$Parcelable[] newArray(int size)
        {
            return new MarketPlaceListModel$$Parcelable[size];
        }
    }

}
