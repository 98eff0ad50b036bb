/*
 * Flattens a CampaignGroupModel, with its list of CampaignsEntity items, into an Android Parcel
 * and rebuilds it, so it can be passed wherever a Parcelable is accepted. writeToParcel emits a
 * presence marker and then the group's fields in a fixed order, handing each non-null list element
 * to the entity writer. The Parcel constructor, reached through CREATOR, reads the same sequence
 * back through readCampaignGroupModel and readCampaignGroupModelCampaignsEntity. The wrapped model
 * is the only state, and getParcel hands it back. Write and read order must match value for value,
 * because a Parcel stores no field names.
 */
package com.pelleren.beerlao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelleren.beerlao.model.CampaignGroupModel.CampaignsEntity;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

/**
 * Implements both the platform Parcelable contract and Parceler's ParcelWrapper, so Android writes
 * the same object that callers later unwrap with getParcel.
 */
public class CampaignGroupModel$$Parcelable implements Parcelable, ParcelWrapper<CampaignGroupModel> {

	/**
	 * The wrapped model; it may be null, which is encoded as a -1 marker rather than skipped.
	 */
	private CampaignGroupModel campaignGroupModel$$0;

	/**
	 * Wraps a model for writing. The reference is stored as is, so writeToParcel sees any changes
	 * made to the model after wrapping.
	 */
	public CampaignGroupModel$$Parcelable(CampaignGroupModel campaignGroupModel$$2) {
		campaignGroupModel$$0 = campaignGroupModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		// -1 marks a null value, 1 a present one
		if (campaignGroupModel$$0 == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(1);
			writeCampaignGroupModel(campaignGroupModel$$0, parcel$$0, flags);
		}
	}

	/**
	 * Writes seven values in a fixed order: mode, the campaign list, image_url, name, name_th, id,
	 * name_en. readCampaignGroupModel reads them in exactly this order, so reordering one side
	 * without the other shifts every later value into the wrong setter.
	 */
	private void writeCampaignGroupModel(CampaignGroupModel campaignGroupModel$$1,Parcel parcel$$1,int flags) {
		parcel$$1.writeString(campaignGroupModel$$1.getMode());
		// A null list is written as size -1 with no elements, while an empty list is written as
		// size 0, so the reader can tell the two apart.
		if (campaignGroupModel$$1.getCampaigns() == null) {
			parcel$$1.writeInt(-1);
		} else {
			// Example: the list [a, null] writes 2, then 1 followed by the 42 values of a, then -1
			// for the null element.
			parcel$$1.writeInt(campaignGroupModel$$1.getCampaigns().size());
			Iterator<CampaignGroupModel.CampaignsEntity> iterator$$0 = campaignGroupModel$$1.getCampaigns().iterator();
			while (iterator$$0.hasNext()) {
				CampaignsEntity campaignsEntity$$0 = iterator$$0.next();
				// Each element carries its own -1/1 marker, so null entries keep their position in
				// the list.
				if (campaignsEntity$$0 == null) {
					parcel$$1.writeInt(-1);
				} else {
					parcel$$1.writeInt(1);
					writeCampaignGroupModelCampaignsEntity(campaignsEntity$$0, parcel$$1, flags);
				}
			}
		}
		// Strings go through writeString, which accepts null; readString returns that null on the
		// way back.
		parcel$$1.writeString(campaignGroupModel$$1.getImage_url());
		parcel$$1.writeString(campaignGroupModel$$1.getName());
		parcel$$1.writeString(campaignGroupModel$$1.getName_th());
		// id is a primitive and is always written, so an unset id round-trips as 0.
		parcel$$1.writeInt(campaignGroupModel$$1.getId());
		parcel$$1.writeString(campaignGroupModel$$1.getName_en());
	}

	/**
	 * Writes all 42 entity fields in a fixed order. It must mirror
	 * readCampaignGroupModelCampaignsEntity entry for entry, with ints read by readInt and strings
	 * by readString.
	 */
	private void writeCampaignGroupModelCampaignsEntity(CampaignsEntity campaignsEntity$$1,Parcel parcel$$2,int flags) {
		parcel$$2.writeInt(campaignsEntity$$1.getCategoryId());
		parcel$$2.writeString(campaignsEntity$$1.getCrossAppCampaignId());
		parcel$$2.writeInt(campaignsEntity$$1.getOriginalPrice());
		parcel$$2.writeInt(campaignsEntity$$1.getDiscount());
		parcel$$2.writeInt(campaignsEntity$$1.getCategorySequence());
		parcel$$2.writeInt(campaignsEntity$$1.getExpireDate());
		parcel$$2.writeInt(campaignsEntity$$1.getAgencyId());
		parcel$$2.writeString(campaignsEntity$$1.getUserLevel());
		parcel$$2.writeInt(campaignsEntity$$1.getPointPerUnit());
		parcel$$2.writeString(campaignsEntity$$1.getRating());
		parcel$$2.writeInt(campaignsEntity$$1.getRedeemMedia());
		parcel$$2.writeString(campaignsEntity$$1.getTracesJson());
		parcel$$2.writeString(campaignsEntity$$1.getRankVote());
		parcel$$2.writeString(campaignsEntity$$1.getWebsite());
		parcel$$2.writeInt(campaignsEntity$$1.getDayRemain());
		// Booleans are carried as ints, 1 for true and 0 for false; the reader treats only 1 as
		// true.
		parcel$$2.writeInt(campaignsEntity$$1.isIsSponsor() ? 1 : 0);
		parcel$$2.writeString(campaignsEntity$$1.getName());
		parcel$$2.writeInt(campaignsEntity$$1.getLike());
		parcel$$2.writeInt(campaignsEntity$$1.getModifyDate());
		parcel$$2.writeInt(campaignsEntity$$1.getQty());
		parcel$$2.writeInt(campaignsEntity$$1.isHasCrossApp() ? 1 : 0);
		parcel$$2.writeInt(campaignsEntity$$1.getOtherPointPerUnit());
		parcel$$2.writeInt(campaignsEntity$$1.getID());
		parcel$$2.writeInt(campaignsEntity$$1.getPricePerUnit());
		parcel$$2.writeString(campaignsEntity$$1.getMasterCampaignId());
		parcel$$2.writeString(campaignsEntity$$1.getParentCategoryId());
		parcel$$2.writeInt(campaignsEntity$$1.getCurrentDate());
		parcel$$2.writeString(campaignsEntity$$1.getAgencyName());
		parcel$$2.writeInt(campaignsEntity$$1.getVote());
		parcel$$2.writeString(campaignsEntity$$1.getIsCheckUserCampaignPermission());
		parcel$$2.writeString(campaignsEntity$$1.getUserVisibility());
		parcel$$2.writeString(campaignsEntity$$1.getNextRedeemDate());
		parcel$$2.writeString(campaignsEntity$$1.getCaption());
		parcel$$2.writeInt(campaignsEntity$$1.getType());
		parcel$$2.writeString(campaignsEntity$$1.getFullImageUrl());
		parcel$$2.writeString(campaignsEntity$$1.getExtra());
		parcel$$2.writeString(campaignsEntity$$1.getRedeemCount());
		parcel$$2.writeInt(campaignsEntity$$1.getDayProceed());
		parcel$$2.writeInt(campaignsEntity$$1.getRedeemMostPerPerson());
		parcel$$2.writeString(campaignsEntity$$1.getCategoryName());
		parcel$$2.writeString(campaignsEntity$$1.getPointType());
		parcel$$2.writeInt(campaignsEntity$$1.isIsConditionPass() ? 1 : 0);
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the held model: the one passed in for writing, or the freshly built copy (or null)
	 * after reading.
	 */
	@Override
	public CampaignGroupModel getParcel() {
		return campaignGroupModel$$0;
	}

	/**
	 * Android looks up this public static CREATOR field by name to rebuild instances of this class
	 * from a Parcel.
	 */
	public static final Creator$$0 CREATOR = new Creator$$0();

	private static final class Creator$$0 implements Parcelable.Creator<CampaignGroupModel$$Parcelable> {
		/**
		 * Parcel uses this for typed arrays of this wrapper; the array's slots start as null.
		 */
		@Override
		public CampaignGroupModel$$Parcelable[] newArray(int size) {
			return new CampaignGroupModel$$Parcelable[size];
		}

		@Override
		public CampaignGroupModel$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new CampaignGroupModel$$Parcelable(parcel$$3);
		}
	}

	/**
	 * Reads the leading marker. -1 yields a null model, and any other value (1 when written by
	 * this class) leads to a full read of the group fields.
	 */
	public CampaignGroupModel$$Parcelable(Parcel parcel$$4) {
		CampaignGroupModel campaignGroupModel$$1;
		if (parcel$$4.readInt() == -1) {
			campaignGroupModel$$1 = null;
		} else {
			campaignGroupModel$$1 = readCampaignGroupModel(parcel$$4);
		}
		campaignGroupModel$$0 = campaignGroupModel$$1;
	}

	private CampaignGroupModel readCampaignGroupModel(Parcel parcel$$6) {
		CampaignGroupModel campaignGroupModel$$3 = new CampaignGroupModel();
		campaignGroupModel$$3.setMode(parcel$$6.readString());
		// The list size written by writeCampaignGroupModel; -1 stands for a null list.
		int int$$0 = parcel$$6.readInt();
		ArrayList<CampaignGroupModel.CampaignsEntity> list$$4;
		// a negative size marks a null list
		if (int$$0 < 0) {
			list$$4 = null;
		} else {
			list$$4 = new ArrayList<CampaignGroupModel.CampaignsEntity>();
			// Reads exactly int$$0 entries, each with its own marker, so the parcel position ends
			// right after the last element and image_url is read next.
			for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
				CampaignsEntity campaignsEntity$$2;
				if (parcel$$6.readInt() == -1) {
					campaignsEntity$$2 = null;
				} else {
					campaignsEntity$$2 = readCampaignGroupModelCampaignsEntity(parcel$$6);
				}
				// Null entries are added too, so the list keeps the length it had when it was
				// written.
				list$$4.add(campaignsEntity$$2);
			}
		}
		campaignGroupModel$$3.setCampaigns(list$$4);
		campaignGroupModel$$3.setImage_url(parcel$$6.readString());
		campaignGroupModel$$3.setName(parcel$$6.readString());
		campaignGroupModel$$3.setName_th(parcel$$6.readString());
		campaignGroupModel$$3.setId(parcel$$6.readInt());
		campaignGroupModel$$3.setName_en(parcel$$6.readString());
		return campaignGroupModel$$3;
	}

	/**
	 * Builds a fresh CampaignsEntity through its no-argument constructor and fills it through
	 * setters in the write order.
	 */
	private CampaignsEntity readCampaignGroupModelCampaignsEntity(Parcel parcel$$7) {
		CampaignsEntity campaignsEntity$$3 = new CampaignsEntity();
		campaignsEntity$$3.setCategoryId(parcel$$7.readInt());
		campaignsEntity$$3.setCrossAppCampaignId(parcel$$7.readString());
		campaignsEntity$$3.setOriginalPrice(parcel$$7.readInt());
		campaignsEntity$$3.setDiscount(parcel$$7.readInt());
		campaignsEntity$$3.setCategorySequence(parcel$$7.readInt());
		campaignsEntity$$3.setExpireDate(parcel$$7.readInt());
		campaignsEntity$$3.setAgencyId(parcel$$7.readInt());
		campaignsEntity$$3.setUserLevel(parcel$$7.readString());
		campaignsEntity$$3.setPointPerUnit(parcel$$7.readInt());
		campaignsEntity$$3.setRating(parcel$$7.readString());
		campaignsEntity$$3.setRedeemMedia(parcel$$7.readInt());
		campaignsEntity$$3.setTracesJson(parcel$$7.readString());
		campaignsEntity$$3.setRankVote(parcel$$7.readString());
		campaignsEntity$$3.setWebsite(parcel$$7.readString());
		campaignsEntity$$3.setDayRemain(parcel$$7.readInt());
		// Only 1 becomes true; 0, or any other int, becomes false.
		campaignsEntity$$3.setIsSponsor(parcel$$7.readInt() == 1);
		campaignsEntity$$3.setName(parcel$$7.readString());
		campaignsEntity$$3.setLike(parcel$$7.readInt());
		campaignsEntity$$3.setModifyDate(parcel$$7.readInt());
		campaignsEntity$$3.setQty(parcel$$7.readInt());
		campaignsEntity$$3.setHasCrossApp(parcel$$7.readInt() == 1);
		campaignsEntity$$3.setOtherPointPerUnit(parcel$$7.readInt());
		campaignsEntity$$3.setID(parcel$$7.readInt());
		campaignsEntity$$3.setPricePerUnit(parcel$$7.readInt());
		campaignsEntity$$3.setMasterCampaignId(parcel$$7.readString());
		campaignsEntity$$3.setParentCategoryId(parcel$$7.readString());
		campaignsEntity$$3.setCurrentDate(parcel$$7.readInt());
		campaignsEntity$$3.setAgencyName(parcel$$7.readString());
		campaignsEntity$$3.setVote(parcel$$7.readInt());
		campaignsEntity$$3.setIsCheckUserCampaignPermission(parcel$$7.readString());
		campaignsEntity$$3.setUserVisibility(parcel$$7.readString());
		campaignsEntity$$3.setNextRedeemDate(parcel$$7.readString());
		campaignsEntity$$3.setCaption(parcel$$7.readString());
		campaignsEntity$$3.setType(parcel$$7.readInt());
		campaignsEntity$$3.setFullImageUrl(parcel$$7.readString());
		campaignsEntity$$3.setExtra(parcel$$7.readString());
		campaignsEntity$$3.setRedeemCount(parcel$$7.readString());
		campaignsEntity$$3.setDayProceed(parcel$$7.readInt());
		campaignsEntity$$3.setRedeemMostPerPerson(parcel$$7.readInt());
		campaignsEntity$$3.setCategoryName(parcel$$7.readString());
		campaignsEntity$$3.setPointType(parcel$$7.readString());
		campaignsEntity$$3.setIsConditionPass(parcel$$7.readInt() == 1);
		return campaignsEntity$$3;
	}
}
