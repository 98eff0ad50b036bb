/*
 * Holds one purchase record as a mutable bean of fifty-three private fields, each with one getter
 * and one setter that store and return the value unchanged. Nothing is validated or derived here.
 * Fields keep Java defaults until set: Strings read null, ints and the long read 0, and booleans
 * read false. Date-like values come in mixed types (some Strings, some ints, ExpireIn a long), so
 * callers must know each field's type before comparing or converting.
 */
package com.pelleren.beerlao.model.purchase;

public class PurchaseModel {

    /**
     * A String, while RedeemDate, ModifyDate, CurrentDate and VoucherExpireDate are ints, so
     * ordering UsedDate, ShippingDate or WinningDate against those needs parsing first.
     */
    private String UsedDate;
    /**
     * OriginalPrice, PricePerUnit and Discount are independent ints with no relation enforced
     * among them. For example, a record may hold OriginalPrice 100 and Discount 20 while
     * PricePerUnit stays 0 or holds any other value.
     */
    private int OriginalPrice;
    private String InstallingMessage;
    private String Name;
    private String ParcelNo;
    /**
     * Int-typed time values like this one top out at 2147483647, so a long must be narrowed by the
     * caller before the setter accepts it. ExpireIn is the only field that takes a long.
     */
    private int VoucherExpireDate;
    private boolean IsCampaignTopup;
    private String ShippingDate;
    /**
     * A whole number of minutes. The class computes nothing from it, so combining it with UsedDate
     * is left to callers.
     */
    private int MinutesValidAfterUsed;
    private int ID;
    private int CurrentDate;
    private int CategoryID;
    private String VerifyTypeAndroid;
    private String InterfaceDisplay;
    private boolean IsUsed;
    private String InstallPackageName;
    private String VerifyingMessage;
    private boolean IsInstalledApp;
    private String Barcode;
    private boolean HasWinner;
    private boolean IsSpecificPrintVoucher;
    private String VerifyTypeIos;
    private boolean IsWinner;
    private boolean IsConditionPass;
    private String StyleSize;
    /**
     * A String while CategoryID is an int, so matching the two needs Integer.parseInt or
     * String.valueOf on one side, and a null here means it was never set.
     */
    private String ParentCategoryID;
    private int RedeemDate;
    private String InstallAppIosSchema;
    private int Discount;
    private boolean IsNotAutoUse;
    /**
     * Two separate per-unit point counts. PointType is a free String, so nothing here ties a type
     * value to either count.
     */
    private int PointPerUnit;
    private String PrivilegeMessage;
    private String WinningDate;
    private String InstalledAppDate;
    private String RedeemKey;
    private int ItemNumber;
    private int ModifyDate;
    private int OtherPointPerUnit;
    private int PricePerUnit;
    private String AgencyName;
    private String Condition;
    private int AgencyID;
    /**
     * Lacks the Is prefix its neighbours use, so its getter is isDelivered and its bean property
     * is delivered.
     */
    private boolean Delivered;
    private String InstallAppUrl;
    private String StyleType;
    private boolean IsShipped;
    private int Type;
    /**
     * Serial, Barcode and RedeemKey are independent Strings, and no check ties one to another or
     * requires any of them to be non-empty.
     */
    private String Serial;
    private String FullImageUrl;
    private String PointType;
    private String ShippedStatus;
    /**
     * The only long field, so it can hold values beyond the int range used by the other numeric
     * time fields.
     */
    private long ExpireIn;
    private String AdsMessage;

    public String getUsedDate() {
        return UsedDate;
    }

    /**
     * String setters like this one store null or any text as given, with no format check, so
     * parsing happens wherever the value is read.
     */
    public void setUsedDate(String UsedDate) {
        this.UsedDate = UsedDate;
    }

    public int getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(int OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public String getInstallingMessage() {
        return InstallingMessage;
    }

    public void setInstallingMessage(String InstallingMessage) {
        this.InstallingMessage = InstallingMessage;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getParcelNo() {
        return ParcelNo;
    }

    public void setParcelNo(String ParcelNo) {
        this.ParcelNo = ParcelNo;
    }

    public int getVoucherExpireDate() {
        return VoucherExpireDate;
    }

    public void setVoucherExpireDate(int VoucherExpireDate) {
        this.VoucherExpireDate = VoucherExpireDate;
    }

    /**
     * Boolean accessors here follow two name patterns. This one keeps the field's Is prefix,
     * giving bean property isCampaignTopup, while isUsed, isInstalledApp, isWinner and isShipped
     * drop it.
     */
    public boolean isIsCampaignTopup() {
        return IsCampaignTopup;
    }

    public void setIsCampaignTopup(boolean IsCampaignTopup) {
        this.IsCampaignTopup = IsCampaignTopup;
    }

    public String getShippingDate() {
        return ShippingDate;
    }

    public void setShippingDate(String ShippingDate) {
        this.ShippingDate = ShippingDate;
    }

    public int getMinutesValidAfterUsed() {
        return MinutesValidAfterUsed;
    }

    public void setMinutesValidAfterUsed(int MinutesValidAfterUsed) {
        this.MinutesValidAfterUsed = MinutesValidAfterUsed;
    }

    /**
     * By JavaBeans rules a name whose first two letters are capitals keeps its case, so getID and
     * setID give the property ID, not iD or id.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(int CurrentDate) {
        this.CurrentDate = CurrentDate;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getVerifyTypeAndroid() {
        return VerifyTypeAndroid;
    }

    public void setVerifyTypeAndroid(String VerifyTypeAndroid) {
        this.VerifyTypeAndroid = VerifyTypeAndroid;
    }

    public String getInterfaceDisplay() {
        return InterfaceDisplay;
    }

    public void setInterfaceDisplay(String InterfaceDisplay) {
        this.InterfaceDisplay = InterfaceDisplay;
    }

    public boolean isUsed() {
        return IsUsed;
    }

    public void setIsUsed(boolean IsUsed) {
        this.IsUsed = IsUsed;
    }

    public String getInstallPackageName() {
        return InstallPackageName;
    }

    public void setInstallPackageName(String InstallPackageName) {
        this.InstallPackageName = InstallPackageName;
    }

    public String getVerifyingMessage() {
        return VerifyingMessage;
    }

    public void setVerifyingMessage(String VerifyingMessage) {
        this.VerifyingMessage = VerifyingMessage;
    }

    public boolean isInstalledApp() {
        return IsInstalledApp;
    }

    public void setIsInstalledApp(boolean IsInstalledApp) {
        this.IsInstalledApp = IsInstalledApp;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public boolean isHasWinner() {
        return HasWinner;
    }

    public void setHasWinner(boolean HasWinner) {
        this.HasWinner = HasWinner;
    }

    public boolean isIsSpecificPrintVoucher() {
        return IsSpecificPrintVoucher;
    }

    public void setIsSpecificPrintVoucher(boolean IsSpecificPrintVoucher) {
        this.IsSpecificPrintVoucher = IsSpecificPrintVoucher;
    }

    public String getVerifyTypeIos() {
        return VerifyTypeIos;
    }

    public void setVerifyTypeIos(String VerifyTypeIos) {
        this.VerifyTypeIos = VerifyTypeIos;
    }

    public boolean isWinner() {
        return IsWinner;
    }

    public void setIsWinner(boolean IsWinner) {
        this.IsWinner = IsWinner;
    }

    public boolean isIsConditionPass() {
        return IsConditionPass;
    }

    public void setIsConditionPass(boolean IsConditionPass) {
        this.IsConditionPass = IsConditionPass;
    }

    public String getStyleSize() {
        return StyleSize;
    }

    public void setStyleSize(String StyleSize) {
        this.StyleSize = StyleSize;
    }

    public String getParentCategoryID() {
        return ParentCategoryID;
    }

    public void setParentCategoryID(String ParentCategoryID) {
        this.ParentCategoryID = ParentCategoryID;
    }

    public int getRedeemDate() {
        return RedeemDate;
    }

    public void setRedeemDate(int RedeemDate) {
        this.RedeemDate = RedeemDate;
    }

    public String getInstallAppIosSchema() {
        return InstallAppIosSchema;
    }

    public void setInstallAppIosSchema(String InstallAppIosSchema) {
        this.InstallAppIosSchema = InstallAppIosSchema;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int Discount) {
        this.Discount = Discount;
    }

    public boolean isIsNotAutoUse() {
        return IsNotAutoUse;
    }

    public void setIsNotAutoUse(boolean IsNotAutoUse) {
        this.IsNotAutoUse = IsNotAutoUse;
    }

    public int getPointPerUnit() {
        return PointPerUnit;
    }

    public void setPointPerUnit(int PointPerUnit) {
        this.PointPerUnit = PointPerUnit;
    }

    public String getPrivilegeMessage() {
        return PrivilegeMessage;
    }

    public void setPrivilegeMessage(String PrivilegeMessage) {
        this.PrivilegeMessage = PrivilegeMessage;
    }

    public String getWinningDate() {
        return WinningDate;
    }

    public void setWinningDate(String WinningDate) {
        this.WinningDate = WinningDate;
    }

    public String getInstalledAppDate() {
        return InstalledAppDate;
    }

    public void setInstalledAppDate(String InstalledAppDate) {
        this.InstalledAppDate = InstalledAppDate;
    }

    public String getRedeemKey() {
        return RedeemKey;
    }

    public void setRedeemKey(String RedeemKey) {
        this.RedeemKey = RedeemKey;
    }

    /**
     * An int count with no bound enforced, so zero and negative values are stored as given.
     */
    public int getItemNumber() {
        return ItemNumber;
    }

    public void setItemNumber(int ItemNumber) {
        this.ItemNumber = ItemNumber;
    }

    public int getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(int ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public int getOtherPointPerUnit() {
        return OtherPointPerUnit;
    }

    public void setOtherPointPerUnit(int OtherPointPerUnit) {
        this.OtherPointPerUnit = OtherPointPerUnit;
    }

    public int getPricePerUnit() {
        return PricePerUnit;
    }

    public void setPricePerUnit(int PricePerUnit) {
        this.PricePerUnit = PricePerUnit;
    }

    public String getAgencyName() {
        return AgencyName;
    }

    public void setAgencyName(String AgencyName) {
        this.AgencyName = AgencyName;
    }

    public String getCondition() {
        return Condition;
    }

    public void setCondition(String Condition) {
        this.Condition = Condition;
    }

    public int getAgencyID() {
        return AgencyID;
    }

    public void setAgencyID(int AgencyID) {
        this.AgencyID = AgencyID;
    }

    public boolean isDelivered() {
        return Delivered;
    }

    public void setDelivered(boolean Delivered) {
        this.Delivered = Delivered;
    }

    public String getInstallAppUrl() {
        return InstallAppUrl;
    }

    public void setInstallAppUrl(String InstallAppUrl) {
        this.InstallAppUrl = InstallAppUrl;
    }

    public String getStyleType() {
        return StyleType;
    }

    public void setStyleType(String StyleType) {
        this.StyleType = StyleType;
    }

    /**
     * IsShipped and ShippedStatus are set separately, so the flag and the text can disagree unless
     * callers keep them in step.
     */
    public boolean isShipped() {
        return IsShipped;
    }

    public void setIsShipped(boolean IsShipped) {
        this.IsShipped = IsShipped;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public String getFullImageUrl() {
        return FullImageUrl;
    }

    public void setFullImageUrl(String FullImageUrl) {
        this.FullImageUrl = FullImageUrl;
    }

    public String getPointType() {
        return PointType;
    }

    public void setPointType(String PointType) {
        this.PointType = PointType;
    }

    public String getShippedStatus() {
        return ShippedStatus;
    }

    public void setShippedStatus(String ShippedStatus) {
        this.ShippedStatus = ShippedStatus;
    }

    /**
     * Returns 0 until setExpireIn is called, because the long field keeps its default.
     */
    public long getExpireIn() {
        return ExpireIn;
    }

    public void setExpireIn(long ExpireIn) {
        this.ExpireIn = ExpireIn;
    }

    /**
     * Returns null until set, like every other String getter here, so callers displaying it must
     * handle null.
     */
    public String getAdsMessage() {
        return AdsMessage;
    }

    public void setAdsMessage(String AdsMessage) {
        this.AdsMessage = AdsMessage;
    }
}
