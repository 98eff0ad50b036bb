/*
 * Turns an intent opened from a push notification into one call on the UI. initialIntent reads the
 * extras stored under the FCMPresenter keys, picks an action from the campaign type and invokes
 * the matching ViewUi callback. init must supply the view before initialIntent handles any type
 * that dispatches.
 */
package com.pelleren.beerlao.fcm_mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FCMPresenterUi implements FCMMVP.PresenterUi {

    private Context mContext;
    private FCMMVP.ViewUi view;
    /**
     * Holds the type from the last notification intent handled; it stays unchanged when an intent
     * lacks the flag.
     */
    private FCMPresenter.FCMCampaignType fcmCampaignType;

    public FCMPresenterUi(Context context) {
        mContext = context;
    }

    public void init(FCMMVP.ViewUi view) {
        this.view = view;
    }

    @Override
    public void initialIntent(Intent intent) {
        // Intents without extras, or whose notification flag is absent or false, are ignored
        // entirely.
        if (intent.getExtras() != null && intent.getExtras().getBoolean(FCMPresenter.FcmKey_Notification, false)) {
            Bundle bundle = intent.getExtras();
            fcmCampaignType = (FCMPresenter.FCMCampaignType) bundle.getSerializable(FCMPresenter.FcmKey_Type);
            // A missing type leaves nothing to route; the check also keeps the switch below from
            // receiving null.
            if (fcmCampaignType != null) {
                String id = bundle.getString(FCMPresenter.FcmKey_Id);
                String message = bundle.getString(FCMPresenter.FcmKey_Message);
                String url = bundle.getString(FCMPresenter.FcmKey_Url);
                String buzzKey = bundle.getString(FCMPresenter.FcmKey_BuzzKey);

                String issuer = bundle.getString(FCMPresenter.FcmKey_Issuer);
                String stampId = bundle.getString(FCMPresenter.FcmKey_StampId);
                String stamp = bundle.getString(FCMPresenter.FcmKey_Stamp);

                switch (fcmCampaignType) {
                    case Campaign:
                        view.notificationCampaign(id, FCMPresenter.FCMCampaignType.Message);
                        break;
                    // Event, Media, Ads, Badge, Comment_RequestHelp and Comment_Review are
                    // accepted but trigger no callback.
                    case Event:
                        break;
                    case Media:
                        break;
                    case Ads:
                        break;
                    case Badge:
                        break;
                    case Message:
                        view.notificationShowMessage(message, FCMPresenter.FCMCampaignType.Message);
                        break;
                    case Comment_Reply:
                        // Admin replies are keyed by the buzz key extra rather than the id extra.
                        view.notificationAdminReply(buzzKey, FCMPresenter.FCMCampaignType.Comment_Reply);
                        break;
                    case Comment_RequestHelp:
                        break;
                    case Comment_Review:
                        break;
                    case Link:
                        view.notificationLink(url, FCMPresenter.FCMCampaignType.Message);
                        break;
                    case Category:
                        view.notificationCategory(id, FCMPresenter.FCMCampaignType.Category);
                        break;
                    case Stamp:
                        // Only this case uses the issuer, stamp id and stamp extras, and any of
                        // them is null when absent.
                        view.notificationStamp(issuer, stampId, stamp, FCMPresenter.FCMCampaignType.Stamp);
                        break;
                }

            }
        }
    }
}
