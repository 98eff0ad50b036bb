/*
 * Static helpers that build the app's blur dialogs and either show them at once or, in one case,
 * return them to the caller. Every builder call here passes the same blur settings: radius 8, down
 * scale factor 4.0, no dimming and no debug. Every dialog shown here goes through the activity's
 * fragment manager under the tag "blur_sample". The show-code helpers also stamp the current time
 * in seconds. getFullImage builds an image URL either from a given image address or from a
 * campaign ID.
 */
package com.pelleren.beerlao.dialog.util;

import android.app.Activity;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.dialog.AlertBlurDialog;
import com.pelleren.beerlao.dialog.ConditionDealGetBlurDialog;
import com.pelleren.beerlao.dialog.ConditionDrawsBlurDialog;
import com.pelleren.beerlao.dialog.DrawsBlurDialog;
import com.pelleren.beerlao.dialog.ErrorBlurDialog;
import com.pelleren.beerlao.dialog.SentByPostBlurDialog;
import com.pelleren.beerlao.dialog.ShowCodeBlurDialog;
import com.pelleren.beerlao.dialog.WinnerBlurDialog;
import com.pelleren.beerlao.model.dialog.ConfirmOnDialogDealsGetModel;
import com.pelleren.beerlao.model.dialog.PostWinnerModel;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;

import java.util.Date;

public class DialogUtils {

    /**
     * Arguments key under which WinnerBlurDialog stores its purchase model as a JSON string.
     */
    public static final String BUNDLE_KEY_DATA = ":data";


    /**
     * alert dialog
     */
    public static void getAlertBlurDialog(Activity activity ,String strOK, String strClose , String msgHeader , String msgContent , String method){

        // 8 is the blur radius and 4.0f the down scale factor; the two false values turn off
        // dimming and debug logging.
        AlertBlurDialog alertDialog = AlertBlurDialog.newInstance(activity , strOK ,strClose , msgHeader , msgContent  , method , 8, 4.0f, false, false);
        alertDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    /**
     * draws
     */
    public static void getDrawBlurDialog(Activity activity , MarketPlaceDetailModel item){

        DrawsBlurDialog alertDialog = DrawsBlurDialog.newInstance(activity , item , 8, 4.0f, false, false);
        alertDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    /**
     * Condition Draw
     */
    public static void getDialogConditionDraws(Activity activity , MarketPlaceDetailModel item){

        ConditionDrawsBlurDialog alertDialog = ConditionDrawsBlurDialog.newInstance(activity , item , 8, 4.0f, false, false);
        alertDialog.show(activity.getFragmentManager(), "blur_sample");
    }


    public static void getDialogConditionDealsGet(Activity activity , MarketPlaceDetailModel item){

        ConditionDealGetBlurDialog alertDialog = ConditionDealGetBlurDialog.newInstance(activity , item , 8, 4.0f, false, false);
        alertDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    public static void getDialogSentByPost(Activity activity , MarketPlaceDetailModel item){

        SentByPostBlurDialog alertDialog = SentByPostBlurDialog.newInstance(activity ,item , 8, 4.0f, false, false);
        alertDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    public static void getDialogPostWinner(Activity activity , PurchaseModel item , PostWinnerModel postWinnerModel){

        // Splits the post-winner model into its message and its serial, which the winner dialog
        // merges by replacing the <serial> placeholder.
        WinnerBlurDialog winnerDialog = WinnerBlurDialog.newInstance(activity , item , postWinnerModel.getWinnerMessage() , postWinnerModel.getSerial() , 8, 4.0f, false, false);
        winnerDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    /**
     * Returns the large form of an image address; image must not be null, because equals is called
     * on it.
     */
    public static String getFullImage(String image , String id){
        String img_url ="";
        // A non-empty image has each ? replaced by -large?, so pic.jpg?v=1 becomes
        // pic.jpg-large?v=1; an address with no ? comes back unchanged.
        if(!image.equals("")){
            img_url = image.replace("?" , "-large?");
        }else{
            // With an empty image, the URL is built from the campaign ID and requests the large
            // picture type.
            img_url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "/picture?type=large";
        }
        return img_url;
    }

    public static void getDialogShowCode(Activity activity , MarketPlaceDetailModel itemMarketDetail , ConfirmOnDialogDealsGetModel itemConfirmDialog){

        Date dateNow = new Date();
        // Server and local time are both the current epoch time in seconds, taken from the same
        // Date, so the two values are equal.
        long server_time = dateNow.getTime() / 1000;
        long local_time = dateNow.getTime() / 1000;
        // The market ID is a string and is parsed to an int here, so a non-numeric ID throws
        // NumberFormatException before any dialog is made.
        ShowCodeBlurDialog showCodeDialog = ShowCodeBlurDialog.newInstance(activity
                , Integer.parseInt(itemMarketDetail.getID())
                ,itemMarketDetail.getAgencyName()
                ,itemMarketDetail.getName()
                ,itemConfirmDialog.getExpireIn()
                ,itemConfirmDialog.getSerial()
                ,itemConfirmDialog.getPrivilegeMessage()
                ,server_time
                , local_time
                , 8
                , 4.0f
                , false
                , false);
        showCodeDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    /**
     * Builds the same show-code dialog as getDialogShowCode but does not show it; the caller must
     * call show and can keep the reference.
     */
    public static ShowCodeBlurDialog getDialogShowCodeDialog(Activity activity , MarketPlaceDetailModel itemMarketDetail , ConfirmOnDialogDealsGetModel itemConfirmDialog){

        Date dateNow = new Date();
        long server_time = dateNow.getTime() / 1000;
        long local_time = dateNow.getTime() / 1000;
        ShowCodeBlurDialog showCodeDialog = ShowCodeBlurDialog.newInstance(activity
                , Integer.parseInt(itemMarketDetail.getID())
                ,itemMarketDetail.getAgencyName()
                ,itemMarketDetail.getName()
                ,itemConfirmDialog.getExpireIn()
                ,itemConfirmDialog.getSerial()
                ,itemConfirmDialog.getPrivilegeMessage()
                ,server_time
                , local_time
                , 8
                , 4.0f
                , false
                , false);

        return showCodeDialog;
    }

    /**
     * Error dialog for a market-detail item; the PurchaseModel overload below does the same for a
     * purchase.
     */
    public static void getDialogError(Activity activity , MarketPlaceDetailModel item , String error){

        ErrorBlurDialog alertDialog = ErrorBlurDialog.newInstance(activity , item , error , 8, 4.0f, false, false);
        alertDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    /**
     * Same as the market-detail version, but the purchase model's ID is passed on without parsing.
     */
    public static void getDialogShowCode(Activity activity , PurchaseModel itemPurchaseModel , ConfirmOnDialogDealsGetModel itemConfirmDialog){
        Date dateNow = new Date();
        long server_time = dateNow.getTime() / 1000;
        long local_time = dateNow.getTime() / 1000;

        ShowCodeBlurDialog showCodeDialog = ShowCodeBlurDialog.newInstance(activity
                , itemPurchaseModel.getID()
                ,itemPurchaseModel.getAgencyName()
                ,itemPurchaseModel.getName()
                ,itemConfirmDialog.getExpireIn()
                ,itemConfirmDialog.getSerial()
                ,itemConfirmDialog.getPrivilegeMessage()
                ,server_time
                , local_time
                , 8
                , 4.0f
                , false
                , false);
        showCodeDialog.show(activity.getFragmentManager(), "blur_sample");
    }

    public static void getDialogError(Activity activity , PurchaseModel item , String error){

        ErrorBlurDialog alertDialog = ErrorBlurDialog.newInstance(activity , item , error , 8, 4.0f, false, false);
        alertDialog.show(activity.getFragmentManager(), "blur_sample");
    }
}
