/*
 * Receives Firebase data messages and hands each new one to an FCMPresenter, for which this
 * service is also the view. onMessageReceived copies the data keys into a MessageGCM and drops the
 * message if its object id is already in the stored notification list. Otherwise it calls init,
 * setData and initial on the presenter in that order. Through the view interface the presenter can
 * ask setIntentWithOutClass for the activity to open. BadgeApp can reset the stored unread count,
 * and then shows the count on the launcher icon.
 */
package com.pelleren.beerlao.service;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.MainActivity;
import com.pelleren.beerlao.bean.MessageGCM;
import com.pelleren.beerlao.fcm_mvp.FCMMVP;
import com.pelleren.beerlao.fcm_mvp.FCMPresenter;
import com.pelleren.beerlao.util.AppIconNotiUtil;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.pelleren.beerlao.util.lib_utils.ValidateUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMIntentService extends FirebaseMessagingService implements FCMMVP.View {
    public static final String KEY_ADS = "GCMIntent@Ads";
    public static final String KEY_BUZZ_KEY = "GCMIntent@BuzzKey";
    public static final String KEY_URL = "GCMIntent@Url";
    public static final String KEY_NOTI = "GCMIntent@Noti";
    private static final String MyOnClickLike = "myOnClickTagLike";
    public static final String KEY_MESSAGE = "GCMIntent@Message";
    public static final String KEY_ID = "GCMIntent@Id";
    public static final String KEY_ENUM_TYPE = "GCMIntent@Enum";

    public static final String TYPE_STAMP = "GCM@@:stamp";
    public static final String TYPE_STAMP_STAMP_ID = "GCM@@:stampId";
    public static final String TYPE_STAMP_ISSUER = "GCM@@:issuer";

    private static long gLastTimePlaySound = -1;
    // Created lazily and reused, see getInstance()
    private FCMPresenter presenter;

    private String empty = "";

    MediaPlayer mMediaPlayer=new MediaPlayer();

    @Override
    public void onDestroy() {
        // Releases the MediaPlayer created with this instance before the service is torn down.
        mMediaPlayer.release();
        super.onDestroy();
    }


    public FCMPresenter getInstance(Context mContext) {
        FCMPresenter presenter;

        // Only the first call's Context builds the presenter; later calls return that same
        // presenter and ignore the Context they pass.
        if (this.presenter ==null) {
            presenter = new FCMPresenter(mContext);
            this.presenter =presenter;
        } else {
            presenter =this.presenter;
        }
        return presenter;
    }//----------------------------------------


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Context mContext = getApplicationContext();
        Logg.i("onMessageReceived()");

        // A null message is ignored; otherwise each data value passes through ValidateUtils.value
        // before it is stored on the MessageGCM.
        if (remoteMessage != null) {
            MessageGCM messageGCM = new MessageGCM();
            messageGCM.collapse_key = ValidateUtils.value(remoteMessage.getData().get("collapse_key"));
            messageGCM.from = ValidateUtils.value(remoteMessage.getData().get("from"));
            messageGCM.type = ValidateUtils.value(remoteMessage.getData().get("type"));
            messageGCM.alert = ValidateUtils.value(remoteMessage.getData().get("alert"));
            messageGCM.object_id = ValidateUtils.value(remoteMessage.getData().get("object_id"));
            messageGCM.subject = ValidateUtils.value(remoteMessage.getData().get("subject"));
            messageGCM.agency_id = ValidateUtils.value(remoteMessage.getData().get("agency_id"));
            messageGCM.url = ValidateUtils.value(remoteMessage.getData().get("url"));


            // Skip notifications that were already shown
            String oldNoti = UserLogin.GetNotificationList(mContext);
            boolean isSameNoti=false;
            // For object_id 42 the message is dropped when the stored list text contains
            // object_id=42; an empty id skips the lookup, so such messages always go on.
            if (!messageGCM.object_id.equals("") && (oldNoti.indexOf("object_id="+messageGCM.object_id)>0)) {
                isSameNoti=true;
            }
            if (!isSameNoti) {
                //----- Init FCM -----
                getInstance(mContext).init(this);
                // init has already attached this service as the view; all three calls reach the
                // same presenter from getInstance, so the data set here is what initial then works
                // on with the app name.
                getInstance(mContext).setData(messageGCM);
                getInstance(mContext).initial(mContext.getString(R.string.app_name));
                //--------------------
            }
        }
    }

    @Override
    public Intent setIntentWithOutClass(Context mContext, Intent intent, FCMPresenter.FCMCampaignType fcmCampaignType) {

        // Only the default branch exists, so every campaign type opens MainActivity; the caller's
        // extras and flags stay on the intent and only its target class is set.
        switch (fcmCampaignType) {
            default:
                intent.setClass(mContext, MainActivity.class);
        }
        return intent;
    }


    /***
     * Management Badge in Applications icon
     * @param mContext Context
     * @param clearNotiUnRead Clear Bubble Notification
     */
    public static void BadgeApp(Context mContext, boolean clearNotiUnRead){

        // IF ANY read noti
        if (clearNotiUnRead) {
            // Clear number notification
            UserLogin.SetNotificationUnReadCount(mContext, 0);
        }

        // Any exception from reading the count or setting the launcher badge is printed and
        // swallowed; a reset requested above has already run by then.
        try {
            // Show the unread count on the launcher icon
            int unreadCount = UserLogin.GetNotificationUnReadCount(mContext);
            AppIconNotiUtil.setBadge(mContext,  unreadCount);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
