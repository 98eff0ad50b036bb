package com.pelleren.beerlao.fcm_mvp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.SplashActivity;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.BlankActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.bean.MessageGCM;
import com.pelleren.beerlao.model._enum.GCMEnum;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.service.FCMIntentService;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.pelleren.beerlao.util.lib_utils.ValidateUtils;
import com.google.gson.Gson;

/**
 * Turns one MessageGCM into a stored notification-list entry and an unread-count increment. When
 * notifications are enabled it also posts a system notification whose tap target depends on the
 * message type and on whether the app is visible.
 */
public class FCMPresenter implements FCMMVP.Presenter {

    /**
     * FCMPresenterUi.initialIntent reads these bundle keys, so renaming one breaks that lookup.
     */
    public static final String FcmKey_Notification = "fcm_notification";
    public static final String FcmKey_Type = "FCMCampaignType";
    public static final String FcmKey_Id = "id";
    public static final String FcmKey_Message = "message";
    public static final String FcmKey_Url = "url";
    public static final String FcmKey_BuzzKey = "buzzKey";

    public static final String FcmKey_Issuer = "issuer";
    public static final String FcmKey_StampId = "stampId";
    public static final String FcmKey_Stamp = "stamp";

    private static final String MyOnClickLike = "myOnClickTagLike";

    private String appName;

    private Context mContext;
    private FCMMVP.View view;
    private MessageGCM messageGCM;

    public static final String TYPE_STAMP = "GCM@@:stamp";
    public static final String TYPE_STAMP_ISSUER = "GCM@@:issuer";
    public static final String TYPE_STAMP_STAMP_ID = "GCM@@:stampId";

    public FCMPresenter(Context context) {
        mContext = context;
    }

    public void init(FCMMVP.View view) {
        this.view = view;
    }

    /**
     * Bundles carry these as a Serializable enum, which is stored by constant name, so renaming a
     * constant changes what readers get back.
     */
    public enum FCMCampaignType {
        Campaign, Event, Media, Ads, Badge, Message, Comment_Reply, Comment_RequestHelp, Comment_Review,

        Link, Category, Stamp, EwalletPay
    }

    @Override
    public void setData(MessageGCM messageGCM) {
        this.messageGCM = messageGCM;
    }

    @Override
    public void initial(String appName) {
        this.appName = appName;

        Logg.i(" FCMPresenter initial()");

        // The message is stored and the unread count rises even when notifications are off. Only
        // the system notification and the badge depend on that setting.
        UserLogin.SetNotificationListAppend(mContext, messageGCM.toString());
        int countUnRead = UserLogin.GetNotificationUnReadCount(mContext);
        countUnRead++;
        UserLogin.SetNotificationUnReadCount(mContext, countUnRead);
        if (UserLogin.GetIsNotificationOn(mContext)) {
            setupNotification();
            FCMIntentService.BadgeApp(mContext, false);
        }
    }

    private void setupNotification() {
        int icImg = R.drawable.ic_noti;
        try {

            // The title is the app name unless the message has a non-empty subject.
            // setBigPictureStyleNotification reads this field, not its _title argument.
            appName = mContext.getString(R.string.app_name);
            if (messageGCM.subject != null && !messageGCM.subject.equals("")) {
                appName = messageGCM.subject;
            }

            Notification notif = new Notification(icImg, appName, System.currentTimeMillis());
            notif.flags |= Notification.FLAG_AUTO_CANCEL; // Set auto cancel

            String message;
            String campaignId;
            final String url;
            final String agencyId;
            // A null type, or a null url in the link and default branches, throws here. The catch
            // below swallows it, so no notification appears.
            switch (messageGCM.type) {

                case "campaign":
                    campaignId = messageGCM.object_id;
                    message = "";
                    url = "";
                    agencyId = messageGCM.agency_id;

                    Intent intentGoto = setIntentMain(mContext, campaignId, message, "", url, false, false, GCMEnum.MARKET_DETAIL);
                    setBigPictureStyleNotification(mContext, FullImageUrlThumb(campaignId), messageGCM, appName, agencyId, intentGoto);

                    break;

                case "event":
                    campaignId = messageGCM.object_id;
                    message = "";
                    url = "";
                    agencyId = messageGCM.agency_id;

                    Intent intentEvent = setIntentMain(mContext, campaignId, message, "", url, false, false, GCMEnum.MARKET_DETAIL);
                    setBigPictureStyleNotification(mContext, FullImageUrlThumb(campaignId), messageGCM, appName, agencyId, intentEvent);
                    break;

                case "media":
                    campaignId = messageGCM.object_id;
                    message = "";
                    url = "";
                    agencyId = messageGCM.agency_id;

                    Intent intentMedia = setIntentMain(mContext, campaignId, message, "", url, false, false, GCMEnum.MARKET_DETAIL);
                    setBigPictureStyleNotification(mContext, FullImageUrlThumb(campaignId), messageGCM, appName, agencyId, intentMedia);
                    break;

                case "ads":
                    campaignId = messageGCM.object_id;
                    message = "";
                    url = "";
                    agencyId = messageGCM.agency_id;

                    // Only ads set isAds, which reaches MarketPlaceDetailActivity as the
                    // ItemMarketPlace::Ads::Ins flag.
                    Intent intentAds = setIntentMain(mContext, campaignId, message, "", url, true, false, GCMEnum.MARKET_DETAIL_ADS);
                    setBigPictureStyleNotification(mContext, FullImageUrlThumb(campaignId), messageGCM, appName, agencyId, intentAds);
                    break;

                case "link":
                    campaignId = messageGCM.object_id;
                    message = messageGCM.alert;
                    // The token is substituted only in the url carried by the intent. The url
                    // passed to setBigPictureStyleNotification below still holds the raw "<token>"
                    // placeholder.
                    url = messageGCM.url.replace("<token>", UserLogin.GetTokenBuzzeBees(mContext));
                    agencyId = messageGCM.agency_id;

                    Intent intentLink = setIntentMain(mContext, campaignId, message, "", url, false, true, GCMEnum.WEB_VIEW_NOTIFICATION);
                    // A placeholder marks an in-app page, and only plain websites also get the
                    // alert as "message".
                    if (messageGCM.url.contains("<token>")) {
                        intentLink.putExtra("isWebsite", false);
                    } else {
                        intentLink.putExtra("isWebsite", true);
                        intentLink.putExtra("message", messageGCM.alert);
                    }
                    setBigPictureStyleNotification(mContext, messageGCM.url, messageGCM, appName, agencyId, intentLink);

                    break;

                case "cat":
                    campaignId = messageGCM.object_id;
                    message = "";
                    url = "";
                    agencyId = messageGCM.agency_id;

                    Intent intentCategory = setIntentMain(mContext, campaignId, message, "", url, false, true, GCMEnum.CATEGORY);
                    setBigPictureStyleNotification(mContext, messageGCM.url, messageGCM, appName, agencyId, intentCategory);
                    break;

                case "badge":
                    campaignId = messageGCM.object_id;
                    message = "";
                    url = "";
                    agencyId = messageGCM.agency_id;

                    Intent intentBadge = setIntentMain(mContext, campaignId, message, "", url, false, false, GCMEnum.BADGE);
                    setBigPictureStyleNotification(mContext, messageGCM.url, messageGCM, appName, agencyId, intentBadge);

                    break;

                case "message":
                    campaignId = "";
                    url = "";
                    agencyId = messageGCM.agency_id;

                    Intent intentMessage = setIntentMain(mContext, campaignId, messageGCM.alert, "", url, false, false, GCMEnum.MESSAGE_DIALOG);
                    setBigPictureStyleNotification(mContext, messageGCM.url, messageGCM, appName, agencyId, intentMessage);
                    break;

                case "comment":
                    Intent intentComment;
                    String mId = "";
                    agencyId = messageGCM.agency_id;

                    // object_id carries the buzz key before the "|" separator
                    int stringPosition = messageGCM.object_id.indexOf("|");
                    if (stringPosition > -1) {
                        mId = messageGCM.object_id.substring(0, stringPosition);
                        // "f-" is searched in the whole object_id, not only in the part before
                        // "|". Example: "abc|f-9" gives key "abc" and REQUEST_HELP, while "abc|9"
                        // gives REPLY_REVIEW. With no "|" the result is REQUEST_HELP with an empty
                        // key.
                        if (messageGCM.object_id.contains("f-")) {
                            intentComment = setIntentMain(mContext, "", "", mId, "", false, false, GCMEnum.REQUEST_HELP);
                        } else {
                            intentComment = setIntentMain(mContext, "", "", mId, "", false, false, GCMEnum.REPLY_REVIEW);
                        }
                    } else {
                        intentComment = setIntentMain(mContext, "", "", "", "", false, false, GCMEnum.REQUEST_HELP);
                    }
                    setBigPictureStyleNotification(mContext, messageGCM.url, messageGCM, appName, agencyId, intentComment);

                    break;

                case "marketplace":
                    campaignId = messageGCM.object_id;
                    message = messageGCM.alert;
                    url = "";
                    agencyId = messageGCM.agency_id;

                    Intent intentMarketPlace = setIntentMain(mContext, campaignId, message, "", url, false, true, GCMEnum.MARKET_PLACE);
                    setBigPictureStyleNotification(mContext, messageGCM.url, messageGCM, appName, agencyId, intentMarketPlace);

                    break;

                default:
                    campaignId = "";
                    message = "";
                    url = messageGCM.url.replace("<token>", UserLogin.GetTokenBuzzeBees(mContext));
                    agencyId = messageGCM.agency_id;

                    Intent intentDefault = setIntentMain(mContext, campaignId, message, "", url, false, false, GCMEnum.NOTHING);
                    setBigPictureStyleNotification(mContext, messageGCM.url, messageGCM, appName, agencyId, intentDefault);
                    break;

            }
        } catch (Exception ex) {
            Logg.e(ex.getMessage());
        }
    }

    /**
     * When the app isn't visible, this returns a SplashActivity intent carrying every argument.
     * When it is visible, only MARKET_DETAIL, MARKET_DETAIL_ADS, MESSAGE_DIALOG and
     * WEB_VIEW_NOTIFICATION give an intent; every other type returns null.
     */
    private Intent setIntentMain(Context context, String id, String message, String buzzKey, String url, boolean isAds, boolean isNoti, GCMEnum gcmEnum) {
        Intent intent = null;
        switch (gcmEnum) {

            default:
                if (!BeerLao.isActivityVisible()) {
                    intent = new Intent(context, SplashActivity.class);
                    // A per-call action stops intents from matching under Intent.filterEquals,
                    // which ignores extras, so each PendingIntent keeps its own bundle.
                    intent.setAction("ic.BeerLao.service" + System.currentTimeMillis());
                    // These flags start a fresh task, so the splash screen does the routing from
                    // the GCMIntent@ extras.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(FCMIntentService.KEY_ENUM_TYPE, gcmEnum);
                    bundle.putString(FCMIntentService.KEY_ID, id);
                    bundle.putString(FCMIntentService.KEY_MESSAGE, message);
                    bundle.putString(FCMIntentService.KEY_BUZZ_KEY, buzzKey);
                    bundle.putBoolean(FCMIntentService.KEY_ADS, isAds);
                    bundle.putString(FCMIntentService.KEY_URL, url);
                    bundle.putBoolean(FCMIntentService.KEY_NOTI, isNoti);
                    intent.putExtras(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    switch (gcmEnum) {
                        case MARKET_DETAIL:
                        case MARKET_DETAIL_ADS:
                            intent = intentMarketPlace(context, id, isAds);
                            break;

                        case MESSAGE_DIALOG:
                            intent = new Intent(context, BlankActivity.class).putExtra(FCMIntentService.KEY_MESSAGE, message);
                            break;

                        case WEB_VIEW_NOTIFICATION:
                            intent = new Intent(context, WebViewBuyProductActivity.class).putExtra("url", url);
                            break;


                    }
                }
                break;

        }
        return intent;
    }


    /**
     * The detail screen gets only the id, wrapped in an otherwise empty MarketPlaceListModel
     * serialized as JSON.
     */
    private Intent intentMarketPlace(Context context, String id, boolean isAds) {
        Intent intent = new Intent(context, MarketPlaceDetailActivity.class);
        MarketPlaceListModel item = new MarketPlaceListModel();
        item.setID(id);

        Bundle bundle = new Bundle();
        bundle.putString("ItemMarketPlace", new Gson().toJson(item));
        bundle.putBoolean("ItemMarketPlace::Ads::Ins", isAds);
        intent.putExtras(bundle);

        return intent;
    }

    private void setBigPictureStyleNotification(Context ctxt, String imgUrl, MessageGCM messageGCM, String _title, String _agencyId, Intent intent) {

        NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
        notificationStyle.setBigContentTitle(appName);
        notificationStyle.setSummaryText(ValidateUtils.value(messageGCM.alert));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        String strTextAlert = messageGCM.alert;

        // The mask keeps the low 28 bits, so the request code is never negative. A request code
        // that differs per call also keeps the PendingIntents apart.
        int idNotification = (int) (System.currentTimeMillis() & 0xfffffff);
        PendingIntent resultPendingIntent;
        resultPendingIntent = PendingIntent.getActivity(mContext, idNotification, intent, 0);

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Truncated to int, this id can be negative. It differs per millisecond, so notifications
        // stack instead of replacing each other.
        int intNumberNotification = (int)System.currentTimeMillis();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build. VERSION_CODES.O) {
            // Android 8 and later require a channel. Re-creating an existing channel with the same
            // id keeps the settings the user has changed.
            NotificationChannel channel = new NotificationChannel(AppSetting.PATH_ROOT_BUZZEBEES, AppSetting.PATH_ROOT_BUZZEBEES, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(AppSetting.PATH_ROOT_BUZZEBEES);
            mNotificationManager.createNotificationChannel(channel);
        }
        android.app.Notification not = new NotificationCompat.Builder(mContext, AppSetting.PATH_ROOT_BUZZEBEES)
                .setSmallIcon(getNotificationIcon())
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(appName)
                .setPriority(Notification.PRIORITY_HIGH)
                .setChannelId(AppSetting.PATH_ROOT_BUZZEBEES)
                .setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setContentText(strTextAlert)
                .build();

        // These defaults take effect only below Android 8, because from then on the channel
        // decides sound, vibration and lights.
        not.defaults |= Notification.DEFAULT_LIGHTS;
        not.defaults |= Notification.DEFAULT_VIBRATE;
        not.defaults |= Notification.DEFAULT_SOUND;

        not.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        mNotificationManager.notify(intNumberNotification, not);
    }

    private int getNotificationIcon() {
        int color;
        // From Android 5 the small icon is drawn as a white silhouette, so the launcher icon is
        // used only on older versions.
        boolean whiteIcon = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (whiteIcon) {
            color = R.drawable.ic_noti;
        } else {
            color = R.mipmap.ic_launcher;
        }

        return color;
    }

    /**
     * Example: campaign "123" gives API_URL_BUZZEBEES + "api/campaign/123/picture?type=large". No
     * separator is added, so the base must end with "/".
     */
    public String FullImageUrlThumb(String _campaignId) {
        StringBuilder lUrlThumbnail = new StringBuilder();
        lUrlThumbnail.append(AppSetting.API_URL_BUZZEBEES);
        lUrlThumbnail.append("api/campaign/");
        lUrlThumbnail.append(_campaignId);
        lUrlThumbnail.append("/picture?type=large");
        return lUrlThumbnail.toString();
    }

    /**
     * This is an inner, non-static class, so instances need an enclosing FCMPresenter.
     */
    public class FCMClass {

        private Intent intent;
        private FCMCampaignType fcmCampaignType;

        public FCMClass() {
        }

        public FCMClass(Intent intent, FCMCampaignType fcmCampaignType) {
            this.intent = intent;
            this.fcmCampaignType = fcmCampaignType;
        }

        public FCMCampaignType getFcmCampaignType() {
            return fcmCampaignType;
        }

        public void setFcmCampaignType(FCMCampaignType fcmCampaignType) {
            this.fcmCampaignType = fcmCampaignType;
        }

        public Intent getIntent() {
            return intent;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }
    }

}
