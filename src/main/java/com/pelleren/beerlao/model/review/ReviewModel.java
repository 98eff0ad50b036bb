/*
 * Holds one review record as plain private fields, each with one getter and one setter, and no
 * logic of its own. The @Parcel annotation pairs it with ReviewModel$$Parcelable. That class
 * builds instances through the implicit no-argument constructor and reads and writes every field
 * directly by name, bypassing these accessors. Any field added, removed or renamed here needs the
 * same change in both of that class's field sequences.
 */
package com.pelleren.beerlao.model.review;

import java.io.File;

import org.parceler.Parcel;

/**
 * The class declares no constructor, so Java supplies the public no-argument one that
 * readReviewModel calls.
 */
@Parcel
public class ReviewModel {

    /**
     * CreatedTime is the only long field and travels with writeLong and readLong. Timestamp, by
     * contrast, is an int.
     */
    private long CreatedTime;
    private String Message;
    private int AgencyId;
    private String Os;
    private String RowKey;
    private int Rating;
    private boolean IsLiked;
    private boolean IsRead;
    private int Timestamp;
    private String Name;
    private boolean IsApproved;
    private String PlaceName;
    private String Sticker;
    /**
     * file is a File rather than a String like the other text fields. It crosses a Parcel as a
     * Serializable, so the whole File object is carried.
     */
    private File file;
    private int CampaignId;
    private boolean IsReply;
    private int Height;
    private int Width;
    private String BuzzKey;
    private String AgencyName;
    private int PlaceId;
    private String ImageUrl;
    private String PostId;
    private String PhotoId;
    private String Type;
    private String AppId;
    private String ETag;
    private String UserId;
    private String PartitionKey;
    /**
     * This is the only field with an explicit initializer. Every other field starts at Java's
     * default of 0, false or null until a setter or unparceling sets it.
     */
    private boolean header = false;
    private int CommentCount;
    private int Likes;
    private int LocationAgencyId;

    public void setCreatedTime(long CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setAgencyId(int AgencyId) {
        this.AgencyId = AgencyId;
    }

    public void setOs(String Os) {
        this.Os = Os;
    }

    public void setRowKey(String RowKey) {
        this.RowKey = RowKey;
    }

    public void setRating(int Rating) {
        this.Rating = Rating;
    }

    /**
     * Boolean setters keep the Is prefix while the matching getters drop it; for example,
     * isLiked() reads IsLiked.
     */
    public void setIsLiked(boolean IsLiked) {
        this.IsLiked = IsLiked;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setTimestamp(int Timestamp) {
        this.Timestamp = Timestamp;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setIsApproved(boolean IsApproved) {
        this.IsApproved = IsApproved;
    }

    public void setPlaceName(String PlaceName) {
        this.PlaceName = PlaceName;
    }

    public void setSticker(String Sticker) {
        this.Sticker = Sticker;
    }

    public void setCampaignId(int CampaignId) {
        this.CampaignId = CampaignId;
    }

    public void setIsReply(boolean IsReply) {
        this.IsReply = IsReply;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }

    public void setBuzzKey(String BuzzKey) {
        this.BuzzKey = BuzzKey;
    }

    public void setAgencyName(String AgencyName) {
        this.AgencyName = AgencyName;
    }

    public void setPlaceId(int PlaceId) {
        this.PlaceId = PlaceId;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setPostId(String PostId) {
        this.PostId = PostId;
    }

    public void setPhotoId(String PhotoId) {
        this.PhotoId = PhotoId;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public void setETag(String ETag) {
        this.ETag = ETag;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setPartitionKey(String PartitionKey) {
        this.PartitionKey = PartitionKey;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setLikes(int Likes) {
        this.Likes = Likes;
    }

    public void setLocationAgencyId(int LocationAgencyId) {
        this.LocationAgencyId = LocationAgencyId;
    }

    public long getCreatedTime() {
        return CreatedTime;
    }

    public String getMessage() {
        return Message;
    }

    public int getAgencyId() {
        return AgencyId;
    }

    public String getOs() {
        return Os;
    }

    public String getRowKey() {
        return RowKey;
    }

    public int getRating() {
        return Rating;
    }

    public boolean isLiked() {
        return IsLiked;
    }

    public boolean isRead() {
        return IsRead;
    }

    public int getTimestamp() {
        return Timestamp;
    }

    public String getName() {
        return Name;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public String getSticker() {
        return Sticker;
    }

    public int getCampaignId() {
        return CampaignId;
    }

    public boolean isReply() {
        return IsReply;
    }

    public int getHeight() {
        return Height;
    }

    public int getWidth() {
        return Width;
    }

    public String getBuzzKey() {
        return BuzzKey;
    }

    public String getAgencyName() {
        return AgencyName;
    }

    public int getPlaceId() {
        return PlaceId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPostId() {
        return PostId;
    }

    public String getPhotoId() {
        return PhotoId;
    }

    public String getType() {
        return Type;
    }

    public String getAppId() {
        return AppId;
    }

    public String getETag() {
        return ETag;
    }

    public String getUserId() {
        return UserId;
    }

    public String getPartitionKey() {
        return PartitionKey;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getLikes() {
        return Likes;
    }

    public int getLocationAgencyId() {
        return LocationAgencyId;
    }

    /**
     * Like every other field, header is restored from the Parcel, so its value survives a round
     * trip.
     */
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    /**
     * Returns null when no file has been set, and ReviewModel$$Parcelable writes and restores that
     * null unchanged.
     */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
