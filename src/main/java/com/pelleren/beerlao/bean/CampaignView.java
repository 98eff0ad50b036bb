/*
 * Holds one campaign as parsed from a JSON object, together with its nested pictures, delivery
 * options, custom input, trace entries, badges and top votes. The JSON constructor copies flat
 * values through JsonUtil, then parses each nested section in its own try block, so a missing or
 * malformed section leaves that member at its default while the rest still load. Some nested
 * sections arrive as arrays or objects, while "Extra", "DeliveryJson", "CustomInput" and
 * "TracesJson" arrive as strings that hold JSON and are parsed a second time. The image URL
 * helpers derive size variants from FullImageUrl, or from ID when it is empty.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignView implements Serializable, Cloneable  {
    /**
     * The JSON constructor never sets these two fields, so they keep false and an empty string
     * unless calling code assigns them.
     */
    public boolean IsShowCalendarMonthName = false;
    public String  CalendarMonthName = "";

    /**
     * Filled from the TracesJson array, which the constructor parses; when that array has several
     * entries, these three hold the values of the last one.
     */
    public String TracePlanId = "";
    public String Value = "";
    public String Caption = "";
    /**
     * The JSON constructor leaves this false; only code that assigns it can mark a campaign as
     * coming from a notification.
     */
    public boolean isFromNoti = false;

    /**
     * Neither constructor sets ItemRemain, so it stays 0 until assigned elsewhere.
     */
    public  int  ItemRemain = 0;
    public  int  UseCount = 0;

    public  int  RedeemCount = 0;

    public int  RedeemMedia = 0;
    public  String Barcode = "";
    public  int  MinutesValidAfterUsed = 0;
    public  String FullImageUrl = "";
    public  String CustomCaption = "";
    /**
     * These zero defaults only last on the no-arg path; the JSON constructor replaces both with
     * whatever JsonUtil.getBigDecimal returns.
     */
    public BigDecimal UserPackagePrices= new BigDecimal(0);
    public BigDecimal UserSummaryPrices= new BigDecimal(0);
    public CampaignExtra campaignExtra= null;
    public String campaignExtra_video_download_uri = "";
    /**
     * The lists start empty rather than null, so a campaign from the no-arg constructor, or one
     * whose JSON lacks an array, can still be iterated.
     */
    public ArrayList<MarketGalleryView> MarketGalleryView= new ArrayList<>();
    public ArrayList<DeliveryJson> DeliveryJson= new ArrayList<>();
    public ArrayList<GiftFromFCItem> giftfcItem= new ArrayList<>();
    public ArrayList<FanclubItem> topvoteItem= new ArrayList<>();
    /**
     * Replaced only when the "CustomInput" string parses into a CustomInput; otherwise this empty
     * instance, with null name and gallery, remains.
     */
    public CustomInput CustomInputArr = new CustomInput();

    /**
     * String.replace changes every "?", so "a/b?x=1" becomes "a/b-thumbnail?x=1", and a URL with
     * no "?" comes back unchanged; an empty FullImageUrl falls back to the API picture endpoint
     * built from ID.
     */
    public String FullImageUrlThumb() {
        return (!FullImageUrl.equals("")) ? FullImageUrl.replace("?", "-thumbnail?") : AppSetting.API_URL_BUZZEBEES + "api/campaign/" + ID + "/picture?type=thumbnail";
    }

    /**
     * Same rule as FullImageUrlThumb, inserting "-small" before each "?" or asking the endpoint
     * for type=small.
     */
    public String FullImageUrlSmall() {
        return (!FullImageUrl.equals("")) ? FullImageUrl.replace("?", "-small?") : AppSetting.API_URL_BUZZEBEES + "api/campaign/" + ID + "/picture?type=small";
    }

    /**
     * Same rule again, with "-large" and type=large.
     */
    public String FullImageUrlLarge() {
        return (!FullImageUrl.equals("")) ? FullImageUrl.replace("?", "-large?") : AppSetting.API_URL_BUZZEBEES + "api/campaign/" + ID + "/picture?type=large";
    }

    public String InterfaceDisplay = "";
    public String PointType = "";
    public String RoundDate = "";
    public String AgencyLogoUrl = "";

    /**
     * Fields declared without an initializer, such as ID, Name and the voucher values, keep Java
     * defaults of 0, false or null on this path.
     */
    public CampaignView() {
    }

    /**
     * Field initializers have already run when this body starts, so each assignment here
     * overwrites a default, and a nested section that fails to parse keeps that default.
     */
    public CampaignView(JSONObject json) {
        AgencyName            = JsonUtil.getString(json, "AgencyName");
        ID                    = JsonUtil.getInt(json, "ID");

        // Some responses spell the key "AgencyId", so a null or empty "AgencyID" falls back to
        // that spelling.
        AgencyID = JsonUtil.getString(json, "AgencyID");
        if (AgencyID==null || AgencyID.equals("")){
            AgencyID=JsonUtil.getString(json, "AgencyId");
        }

        Name                  = JsonUtil.getString(json, "Name");
        Detail                = JsonUtil.getString(json, "Detail");
        Condition             = JsonUtil.getString(json, "Condition");
        ReferenceCode         = JsonUtil.getString(json, "ReferenceCode");
        CategoryID            = JsonUtil.getString(json, "CategoryID");
        CategoryName          = JsonUtil.getString(json, "CategoryName");
        StartDate             = JsonUtil.getString(json, "StartDate");
        ExpireDate            = JsonUtil.getString(json, "ExpireDate");
        Location              = JsonUtil.getString(json, "Location");
        Website               = JsonUtil.getString(json, "Website");
        Discount              = JsonUtil.getString(json, "Discount");
        OriginalPrice         = JsonUtil.getString(json, "OriginalPrice");
        PricePerUnit          = JsonUtil.getString(json, "PricePerUnit");
        PointPerUnit          = JsonUtil.getString(json, "PointPerUnit");
        Quantity              = JsonUtil.getInt(json, "Quantity");
        RedeemMostPerPerson   = JsonUtil.getInt(json, "RedeemMostPerPerson");
        PeopleLike            = JsonUtil.getInt(json, "PeopleLike");
        PeopleDislike          = JsonUtil.getString(json, "PeopleDislike");
        ItemCountSold         = JsonUtil.getInt(json, "ItemCountSold");
        Under18               = JsonUtil.getString(json, "Under18");
        Delivered             = JsonUtil.getBoolean(json, "Delivered");
        StatusID             = JsonUtil.getString(json, "StatusID");

        TermsAndConditions             = JsonUtil.getString(json, "TermsAndConditions");
        CreateDate          = JsonUtil.getString(json, "CreateDate");
        CreateBy        = JsonUtil.getString(json, "CreateBy");
        ModifyDate          = JsonUtil.getString(json, "ModifyDate");
        ModifyBy         = JsonUtil.getString(json, "ModifyBy");

        Buzz                = JsonUtil.getInt(json, "Buzz");
        Score               = JsonUtil.getString(json, "Score");
        Type                = JsonUtil.getString(json, "Type");
        AgencyAddress        = JsonUtil.getString(json, "AgencyAddress");
        AgencyCity             = JsonUtil.getString(json, "AgencyCity");
        AgencyCountry          = JsonUtil.getString(json, "AgencyCountry");
        AgencyZipCode         = JsonUtil.getString(json, "AgencyZipCode");
        AgencyTel              = JsonUtil.getString(json, "AgencyTel");
        AgencyWebsite          = JsonUtil.getString(json, "AgencyWebsite");
        LocationAgencyId       = JsonUtil.getString(json, "LocationAgencyId");
        DayRemain              = JsonUtil.getString(json, "DayRemain");
        TracesJson             = JsonUtil.getString(json, "TracesJson");
        IsConditionPass       = JsonUtil.getBoolean(json, "IsConditionPass");
        DayProceed            = JsonUtil.getInt(json, "DayProceed");
        FanPageId              = JsonUtil.getString(json, "FanPageId");
        IsLike                = JsonUtil.getBoolean(json, "IsLike");
        UseCount              = JsonUtil.getInt(json, "UseCount");
        RedeemDate           = JsonUtil.getLong(json, "RedeemDate");
        RedeemCount           = JsonUtil.getInt(json, "RedeemCount");
        VoucherExpireDate                   = JsonUtil.getLong(json, "VoucherExpireDate");
        Qty                   = JsonUtil.getLong(json, "Qty");
        ConditionAlert         = JsonUtil.getString(json, "ConditionAlert");
        IsUsed                =JsonUtil.getBoolean(json, "IsUsed");
        ExpireIn                   = JsonUtil.getLong(json, "ExpireIn");
        IsSpecificPrintVoucher                =JsonUtil.getBoolean(json, "IsSpecificPrintVoucher");
        IsWinner                =JsonUtil.getBoolean(json, "IsWinner");
        HasWinner               =JsonUtil.getBoolean(json, "HasWinner");
        RedeemMedia             = JsonUtil.getInt(json, "RedeemMedia");
        NextRedeemDate           = JsonUtil.getLong(json, "NextRedeemDate");
        Barcode         = JsonUtil.getString(json, "Barcode");
        MinutesValidAfterUsed= JsonUtil.getInt(json, "MinutesValidAfterUsed");
        FullImageUrl          = JsonUtil.getString(json, "FullImageUrl");
        CustomInput           = JsonUtil.getString(json, "CustomInput");
        CustomCaption         = JsonUtil.getString(json, "CustomCaption");
        IsRequirePoints       =JsonUtil.getBoolean(json, "IsRequirePoints");
        UserRequirePoints =JsonUtil.getLong(json, "UserRequirePoints");
        UserPackagePoints=JsonUtil.getLong(json, "UserPackagePoints");
        UserPackagePrices= JsonUtil.getBigDecimal(json,"UserPackagePrices");
        UserSummaryPrices= JsonUtil.getBigDecimal(json,"UserSummaryPrices");
        RoundDate         = JsonUtil.getString(json, "RoundDate");
        AgencyLogoUrl         = JsonUtil.getString(json, "AgencyLogoUrl");

        String jsonExtra="";
        // "Extra" is a string that holds a JSON object; if it fails to parse, the error is logged
        // and campaignExtra stays null.
        jsonExtra = JsonUtil.getString(json, "Extra");
        if(jsonExtra!=null && !jsonExtra.equals("")){
            try {
                campaignExtra = new CampaignExtra(new JSONObject(jsonExtra));
            } catch (JSONException e) {
                Log.d("MyLog", "(JSONException|Extra):" + e.getMessage());
            }
        }

        try {
            // getJSONArray throws when "Pictures" is absent or not an array, which keeps the empty
            // default list; a failure partway through the loop keeps the items already added.
            JSONArray jsonPictures = json.getJSONArray("Pictures");
            MarketGalleryView = new ArrayList<MarketGalleryView>();
            for (int i = 0; i < jsonPictures.length(); i++) {
                JSONObject jsonPicture = jsonPictures.getJSONObject(i);
                MarketGalleryView.add(new MarketGalleryView(jsonPicture));
            }
        } catch (JSONException e) {
            Log.d("MyLog", "(JSONException|Badge):" + e.getMessage());
        }
/////////////////////////////// Deliver
        try {
            // "DeliveryJson" is a string holding a JSON array, so it is read with getString and
            // then parsed, unlike "Pictures".
            String strDeli= json.getString("DeliveryJson");
            JSONArray jsonDeli = new JSONArray(strDeli);
            DeliveryJson = new ArrayList<DeliveryJson>();
            for (int i=0; i < jsonDeli.length(); i++)
            {
                JSONObject json2 = jsonDeli.getJSONObject(i);
                DeliveryJson.add(new DeliveryJson(json2));
            }
        } catch (JSONException e) {
            Log.d("MyLog", "(JSONException|Badge):" + e.getMessage());
        }

/////////////////////////////// CustomInputArr
        try {
            // "CustomInput" is a string holding a JSON object, and the raw text is also kept in
            // the CustomInput field. Any JSONException from the CustomInput constructor, including
            // one from its own nested strings, is caught here.
            String strDeli= json.getString("CustomInput");
            JSONObject jsonDeli = new JSONObject(strDeli);
            CustomInputArr = new CustomInput(jsonDeli);
        } catch (JSONException e) {
            Log.d("MyLog", "(JSONException|Badge):" + e.getMessage());
        }
        ////////////// TracesJson
        if (TracesJson!= null && !TracesJson.equals("<null>") && !TracesJson.equals("")){
            try {
                JSONArray jsonTracesJsonArray = new JSONArray(TracesJson);
                // Each pass overwrites the same three fields, so for [{"Value":"A"},{"Value":"B"}]
                // Value ends as "B". A parse error is ignored and keeps whatever the earlier
                // passes set.
                for(int i=0; i<jsonTracesJsonArray.length();i++){
                    JSONObject jsonTraceJsonObject =  jsonTracesJsonArray.getJSONObject(i);
                    TracePlanId         = JsonUtil.getString(jsonTraceJsonObject, "TracePlanId");
                    Value         = JsonUtil.getString(jsonTraceJsonObject, "Value");
                    Caption         = JsonUtil.getString(jsonTraceJsonObject, "Caption");
                }

            } catch (JSONException e) {
            }
        }

        InterfaceDisplay         = JsonUtil.getString(json, "InterfaceDisplay");
        PointType         = JsonUtil.getString(json, "PointType");
        MerchantStatusId=  JsonUtil.getInt(json,"MerchantStatusId");
        RankFavourite     = JsonUtil.getInt(json, "RankFavourite");
        RankVote     = JsonUtil.getInt(json, "RankVote");
        PeopleVote     = JsonUtil.getInt(json, "PeopleVote");
        IsFavourite     = JsonUtil.getBoolean(json, "IsFavourite");

        try {
            // The "Badges" array is parsed into GiftFromFCItem objects, under the same failure
            // rule as "Pictures".
            JSONArray jsonPictures = json.getJSONArray("Badges");
            giftfcItem = new ArrayList<GiftFromFCItem>();
            for (int i = 0; i < jsonPictures.length(); i++) {
                JSONObject jsonPicture = jsonPictures.getJSONObject(i);
                giftfcItem.add(new GiftFromFCItem(jsonPicture));
            }
        } catch (JSONException e) {
            Log.d("MyLog", "(JSONException|Badge):" + e.getMessage());
        }
        try {
            // "TopVotes" entries become FanclubItem objects, under the same failure rule as
            // "Pictures".
            JSONArray jsonPictures = json.getJSONArray("TopVotes");
            topvoteItem = new ArrayList<FanclubItem>();
            for (int i = 0; i < jsonPictures.length(); i++) {
                JSONObject jsonPicture = jsonPictures.getJSONObject(i);
                topvoteItem.add(new FanclubItem(jsonPicture));
            }
        } catch (JSONException e) {
            Log.d("MyLog", "(JSONException|Badge):" + e.getMessage());
        }
    }

    /**
     * Also used by the image URL helpers when FullImageUrl is empty, so on the no-arg path their
     * fallback URLs contain 0.
     */
    public int        ID;
    public String     AgencyID;
    public String     AgencyName;
    public String     Name;
    public String     Detail;
    public String     Condition;
    public String     ReferenceCode;
    public String     CategoryID;
    public String     CategoryName;
    public String     StartDate;
    public String     ExpireDate;
    public String     Location;
    public String     Website;
    public String     Discount;
    public String     OriginalPrice;
    public String     PricePerUnit;
    public String     PointPerUnit;
    public int        Quantity;
    public int        RedeemMostPerPerson;
    public int        PeopleLike;
    public String     PeopleDislike;
    public int        ItemCountSold;
    public String     Under18;
    public boolean    Delivered;
    public String   StatusID;

    public String     TermsAndConditions;
    public String     CreateDate;
    public String   CreateBy;
    public String     ModifyDate;
    public String   ModifyBy;

    public int        Buzz;
    public String     Score;
    public String     Type;
    public String     AgencyAddress;
    public String     AgencyCity;
    public String     AgencyCountry;
    public String     AgencyZipCode;
    public String     AgencyTel;
    public String     AgencyWebsite;
    public String     LocationAgencyId;
    public String     DayRemain;
    /**
     * Raw JSON text of the traces array; its last entry feeds TracePlanId, Value and Caption.
     */
    public String     TracesJson;
    public boolean     IsConditionPass;
    public int        DayProceed;
    public String     FanPageId;
    public boolean     IsLike;
    public long     RedeemDate;

    ////////// Voucher
    public long     VoucherExpireDate;
    public long     Qty;
    public String   ConditionAlert;
    public boolean     IsUsed;
    public long     ExpireIn;
    public boolean     IsSpecificPrintVoucher;
    public boolean     IsWinner;
    public boolean     HasWinner;
    public long NextRedeemDate;
    /**
     * Raw string form of the custom input; CustomInputArr holds its parsed form.
     */
    public String     CustomInput;
    public boolean     IsRequirePoints;
    public long     UserRequirePoints;
    public long     UserPackagePoints;
    public int  MerchantStatusId;
    public int  RankFavourite;
    public int  RankVote;
    public int  PeopleVote;

    public boolean      IsFavourite;
    /**
     * Object.clone makes a shallow copy, so the copy shares the lists, campaignExtra and
     * CustomInputArr with the original, and changing one of them changes both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (CampaignView)super.clone();
    }
}
