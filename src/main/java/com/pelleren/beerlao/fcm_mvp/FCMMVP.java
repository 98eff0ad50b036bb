/*
 * Declares the contracts for the notification feature: View and Presenter handle an incoming push
 * message and its intent, while ViewUi and PresenterUi read such an intent later and route it to a
 * screen action.
 */
package com.pelleren.beerlao.fcm_mvp;

import android.content.Context;
import android.content.Intent;

import com.pelleren.beerlao.bean.MessageGCM;

public class FCMMVP {

    public interface View {
        Intent setIntentWithOutClass(Context context, Intent intent, FCMPresenter.FCMCampaignType fcmCampaignType);
    }

    public interface Presenter {
        void initial(String appName);

        void setData(MessageGCM messageGCM);

    }

    /**
     * Each callback receives the payload field its type needs plus a campaign type tag; a stamp
     * needs three values.
     */
    public interface ViewUi {
        void notificationAdminReply(String id, FCMPresenter.FCMCampaignType fcmCampaignType);

        void notificationCampaign(String id, FCMPresenter.FCMCampaignType fcmCampaignType);

        void notificationCategory(String id, FCMPresenter.FCMCampaignType fcmCampaignType);

        void notificationLink(String url, FCMPresenter.FCMCampaignType fcmCampaignType);

        void notificationShowMessage(String message, FCMPresenter.FCMCampaignType fcmCampaignType);

        void notificationStamp(final String issuer, final String stampId, final String stamp, FCMPresenter.FCMCampaignType fcmCampaignType);
    }

    public interface PresenterUi {

        void initialIntent(Intent intent);

    }

}
