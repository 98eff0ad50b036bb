/*
 * Wraps a single CampaignsEntity, with no group around it, as an Android Parcelable and a Parceler
 * ParcelWrapper. writeToParcel emits a -1 or 1 presence marker and then the entity's 42 values in
 * a fixed order. CREATOR calls the Parcel constructor, which checks the marker and rebuilds the
 * entity with readCampaignGroupModelCampaignsEntity. The group wrapper lays out the entity the
 * same way but writes that layout out on its own, so a field added to CampaignsEntity must be
 * added to the write and read methods of both wrappers to be carried.
 */
package com.pelleren.beerlao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelleren.beerlao.model.CampaignGroupModel.CampaignsEntity;

import org.parceler.ParcelWrapper;

/**
 * Holds only the wrapped entity; no list or group data passes through this class.
 */
public class CampaignGroupModel$CampaignsEntity$$Parcelable implements Parcelable, ParcelWrapper<CampaignGroupModel.CampaignsEntity> {

	/**
	 * The wrapped entity, or null. A null entity is written as the single int -1.
	 */
	private CampaignGroupModel.CampaignsEntity campaignsEntity$$2;

	/**
	 * Keeps the given entity by reference for a later writeToParcel or getParcel.
	 */
	public CampaignGroupModel$CampaignsEntity$$Parcelable(CampaignGroupModel.CampaignsEntity campaignsEntity$$4) {
		campaignsEntity$$2 = campaignsEntity$$4;
	}

	@Override
	public void writeToParcel(Parcel parcel$$1, int flags) {
		// -1 marks a null value, 1 a present one
		if (campaignsEntity$$2 == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeCampaignGroupModelCampaignsEntity(campaignsEntity$$2, parcel$$1, flags);
		}
	}

	/**
	 * Writes ints with writeInt, strings with writeString (null allowed) and booleans as 1 or 0.
	 * Each call advances the parcel position, so the reader below must ask for the same types in
	 * the same order. Swapping, say, OriginalPrice and Discount on one side only would silently
	 * exchange their values.
	 */
	private void writeCampaignGroupModelCampaignsEntity(CampaignsEntity campaignsEntity$$3,Parcel parcel$$2,int flags) {
		parcel$$2.writeInt(campaignsEntity$$3.getCategoryId());
		parcel$$2.writeString(campaignsEntity$$3.getCrossAppCampaignId());
		parcel$$2.writeInt(campaignsEntity$$3.getOriginalPrice());
		parcel$$2.writeInt(campaignsEntity$$3.getDiscount());
		parcel$$2.writeInt(campaignsEntity$$3.getCategorySequence());
		parcel$$2.writeInt(campaignsEntity$$3.getExpireDate());
		parcel$$2.writeInt(campaignsEntity$$3.getAgencyId());
		parcel$$2.writeString(campaignsEntity$$3.getUserLevel());
		parcel$$2.writeInt(campaignsEntity$$3.getPointPerUnit());
		parcel$$2.writeString(campaignsEntity$$3.getRating());
		parcel$$2.writeInt(campaignsEntity$$3.getRedeemMedia());
		parcel$$2.writeString(campaignsEntity$$3.getTracesJson());
		parcel$$2.writeString(campaignsEntity$$3.getRankVote());
		parcel$$2.writeString(campaignsEntity$$3.getWebsite());
		parcel$$2.writeInt(campaignsEntity$$3.getDayRemain());
		// true becomes 1 and false becomes 0; the reader maps only 1 back to true.
		parcel$$2.writeInt(campaignsEntity$$3.isIsSponsor() ? 1 : 0);
		parcel$$2.writeString(campaignsEntity$$3.getName());
		parcel$$2.writeInt(campaignsEntity$$3.getLike());
		parcel$$2.writeInt(campaignsEntity$$3.getModifyDate());
		parcel$$2.writeInt(campaignsEntity$$3.getQty());
		parcel$$2.writeInt(campaignsEntity$$3.isHasCrossApp() ? 1 : 0);
		parcel$$2.writeInt(campaignsEntity$$3.getOtherPointPerUnit());
		parcel$$2.writeInt(campaignsEntity$$3.getID());
		parcel$$2.writeInt(campaignsEntity$$3.getPricePerUnit());
		parcel$$2.writeString(campaignsEntity$$3.getMasterCampaignId());
		parcel$$2.writeString(campaignsEntity$$3.getParentCategoryId());
		parcel$$2.writeInt(campaignsEntity$$3.getCurrentDate());
		parcel$$2.writeString(campaignsEntity$$3.getAgencyName());
		parcel$$2.writeInt(campaignsEntity$$3.getVote());
		parcel$$2.writeString(campaignsEntity$$3.getIsCheckUserCampaignPermission());
		parcel$$2.writeString(campaignsEntity$$3.getUserVisibility());
		parcel$$2.writeString(campaignsEntity$$3.getNextRedeemDate());
		parcel$$2.writeString(campaignsEntity$$3.getCaption());
		parcel$$2.writeInt(campaignsEntity$$3.getType());
		parcel$$2.writeString(campaignsEntity$$3.getFullImageUrl());
		parcel$$2.writeString(campaignsEntity$$3.getExtra());
		parcel$$2.writeString(campaignsEntity$$3.getRedeemCount());
		parcel$$2.writeInt(campaignsEntity$$3.getDayProceed());
		parcel$$2.writeInt(campaignsEntity$$3.getRedeemMostPerPerson());
		parcel$$2.writeString(campaignsEntity$$3.getCategoryName());
		parcel$$2.writeString(campaignsEntity$$3.getPointType());
		parcel$$2.writeInt(campaignsEntity$$3.isIsConditionPass() ? 1 : 0);
	}

	/**
	 * No file descriptors are written, hence 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the wrapped entity, which is null after a -1 marker was read.
	 */
	@Override
	public CampaignGroupModel.CampaignsEntity getParcel() {
		return campaignsEntity$$2;
	}

	/**
	 * The platform finds this CREATOR field by name to rebuild the wrapper from a Parcel.
	 */
	public static final Creator$$1 CREATOR = new Creator$$1();

	private static final class Creator$$1 implements Parcelable.Creator<CampaignGroupModel$CampaignsEntity$$Parcelable> {
		@Override
		public CampaignGroupModel$CampaignsEntity$$Parcelable[] newArray(int size) {
			return new CampaignGroupModel$CampaignsEntity$$Parcelable[size];
		}

		/**
		 * Delegates to the Parcel constructor, which reads from the parcel's current position.
		 */
		@Override
		public CampaignGroupModel$CampaignsEntity$$Parcelable createFromParcel(Parcel parcel$$5) {
			return new CampaignGroupModel$CampaignsEntity$$Parcelable(parcel$$5);
		}
	}

	/**
	 * Any marker other than -1 is read as present; with the writer above, that value is always 1.
	 */
	public CampaignGroupModel$CampaignsEntity$$Parcelable(Parcel parcel$$6) {
		CampaignGroupModel.CampaignsEntity campaignsEntity$$1;
		if (parcel$$6.readInt() == -1) {
			campaignsEntity$$1 = null;
		} else {
			campaignsEntity$$1 = readCampaignGroupModelCampaignsEntity(parcel$$6);
		}
		campaignsEntity$$2 = campaignsEntity$$1;
	}

	/**
	 * Creates a new entity and fills it field by field. An int written as 0 comes back as 0, and a
	 * null string comes back null.
	 */
	private CampaignGroupModel.CampaignsEntity readCampaignGroupModelCampaignsEntity(Parcel parcel$$7) {
		CampaignsEntity campaignsEntity$$0 = new CampaignsEntity();
		campaignsEntity$$0.setCategoryId(parcel$$7.readInt());
		campaignsEntity$$0.setCrossAppCampaignId(parcel$$7.readString());
		campaignsEntity$$0.setOriginalPrice(parcel$$7.readInt());
		campaignsEntity$$0.setDiscount(parcel$$7.readInt());
		campaignsEntity$$0.setCategorySequence(parcel$$7.readInt());
		campaignsEntity$$0.setExpireDate(parcel$$7.readInt());
		campaignsEntity$$0.setAgencyId(parcel$$7.readInt());
		campaignsEntity$$0.setUserLevel(parcel$$7.readString());
		campaignsEntity$$0.setPointPerUnit(parcel$$7.readInt());
		campaignsEntity$$0.setRating(parcel$$7.readString());
		campaignsEntity$$0.setRedeemMedia(parcel$$7.readInt());
		campaignsEntity$$0.setTracesJson(parcel$$7.readString());
		campaignsEntity$$0.setRankVote(parcel$$7.readString());
		campaignsEntity$$0.setWebsite(parcel$$7.readString());
		campaignsEntity$$0.setDayRemain(parcel$$7.readInt());
		campaignsEntity$$0.setIsSponsor(parcel$$7.readInt() == 1);
		campaignsEntity$$0.setName(parcel$$7.readString());
		campaignsEntity$$0.setLike(parcel$$7.readInt());
		campaignsEntity$$0.setModifyDate(parcel$$7.readInt());
		campaignsEntity$$0.setQty(parcel$$7.readInt());
		campaignsEntity$$0.setHasCrossApp(parcel$$7.readInt() == 1);
		campaignsEntity$$0.setOtherPointPerUnit(parcel$$7.readInt());
		campaignsEntity$$0.setID(parcel$$7.readInt());
		campaignsEntity$$0.setPricePerUnit(parcel$$7.readInt());
		campaignsEntity$$0.setMasterCampaignId(parcel$$7.readString());
		campaignsEntity$$0.setParentCategoryId(parcel$$7.readString());
		campaignsEntity$$0.setCurrentDate(parcel$$7.readInt());
		campaignsEntity$$0.setAgencyName(parcel$$7.readString());
		campaignsEntity$$0.setVote(parcel$$7.readInt());
		campaignsEntity$$0.setIsCheckUserCampaignPermission(parcel$$7.readString());
		campaignsEntity$$0.setUserVisibility(parcel$$7.readString());
		campaignsEntity$$0.setNextRedeemDate(parcel$$7.readString());
		campaignsEntity$$0.setCaption(parcel$$7.readString());
		campaignsEntity$$0.setType(parcel$$7.readInt());
		campaignsEntity$$0.setFullImageUrl(parcel$$7.readString());
		campaignsEntity$$0.setExtra(parcel$$7.readString());
		campaignsEntity$$0.setRedeemCount(parcel$$7.readString());
		campaignsEntity$$0.setDayProceed(parcel$$7.readInt());
		campaignsEntity$$0.setRedeemMostPerPerson(parcel$$7.readInt());
		campaignsEntity$$0.setCategoryName(parcel$$7.readString());
		campaignsEntity$$0.setPointType(parcel$$7.readString());
		campaignsEntity$$0.setIsConditionPass(parcel$$7.readInt() == 1);
		return campaignsEntity$$0;
	}
}
