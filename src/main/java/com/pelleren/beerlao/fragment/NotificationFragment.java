/*
 * Lists the user's notifications, passed in through the arguments, and turns a tap into a server
 * read mark plus navigation. createLayout unwraps the list, zeroes the stored unread count, fills
 * NotificationAdapter and shows the empty text when the list has no items. Each tap calls setRead
 * and then openTarget on the tapped item. setRead changes the item only when the server answers,
 * and openTarget picks a screen or alert from the item's object type.
 */
package com.pelleren.beerlao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelleren.beerlao.service.FCMIntentService;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.activity.ReviewActivity;
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.adapter.NotificationAdapter;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.model.notification.ToolbarNotificationModel;
import com.pelleren.beerlao.model.url.UrlModel;
import com.google.gson.Gson;

import org.parceler.Parcels;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * The notification list. Opening it resets the unread count, as the drawer's Notification row
 * does. A tap marks the notification read on the server (api/noti/read) and opens its target the
 * way a push of the same kind opens it: a campaign its detail, a comment its review thread, a link
 * its web page, and a message an alert with its text.
 */
public class NotificationFragment extends BaseFragment {

    private static final String KEY_DATA = "Notification@Data";

    private RecyclerView recyclerNotification;
    private TextView textEmpty;
    private NotificationAdapter adapter;
    private ArrayList<ToolbarNotificationModel> notifications;

    public NotificationFragment() {
    }

    /**
     * Parceler wraps the list so a plain ArrayList of models can go into the arguments bundle.
     */
    public static NotificationFragment newInstance(ArrayList<ToolbarNotificationModel> notifications) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(notifications));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to an empty list when the arguments or the parcel are absent, so addListAll
        // and size() below never see null.
        if (getArguments() != null && getArguments().getParcelable(KEY_DATA) != null)
            notifications = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        if (notifications == null)
            notifications = new ArrayList<>();

        recyclerNotification = (RecyclerView) rootView.findViewById(R.id.recycler_notification);
        textEmpty = (TextView) rootView.findViewById(R.id.text_notification_empty);

        // Zeroed each time the layout is built, even when the list is empty.
        UserLogin.SetNotificationUnReadCount(mActivity, 0);

        adapter = new NotificationAdapter(mActivity);
        recyclerNotification.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyclerNotification.setAdapter(adapter);
        adapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View onView, int position) {
                // Positions count the cover header, which takes no taps.
                ToolbarNotificationModel item = adapter.getItem(position);
                // setRead only starts an asynchronous post, so openTarget runs at once without
                // waiting for the server.
                setRead(item);
                openTarget(item);
            }
        });
        adapter.addListAll(notifications);
        textEmpty.setVisibility(notifications.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends api/noti/read for an unread notification and flags it read here once the server
     * agrees, so a second tap sends nothing.
     */
    private void setRead(final ToolbarNotificationModel item) {
        String token = UserLogin.GetTokenBuzzeBees(mActivity);
        // An empty token counts the same as none, so a logged-out user's tap sends no request.
        if (item.isIsRead() || token == null || token.equals(""))
            return;
        new PostAsynctask(mActivity, UrlModel.getUrlRead(item.getRowKey(), token), null, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                item.setIsRead(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
                // A failure only logs; the item stays unread, so the next tap sends the request
                // again.
                Log.d(TAG, "noti/read statusCode:= " + statusCode);
            }
        });
    }

    private void openTarget(ToolbarNotificationModel item) {
        ToolbarNotificationModel.ObjectEntity object = item.getObject();
        // A notification without an object opens nothing.
        if (object == null)
            return;

        // Matched by exact, case-sensitive text; any other object type opens nothing.
        if (item.getObjectType().equals("campaign")) {
            // As in the campaign list: Type 5 and 6 are ads, Type 9 an event.
            MarketPlaceListModel model = new MarketPlaceListModel();
            // Only the ID is filled in the model sent on as JSON.
            model.setID(object.getID());
            Bundle bundle = new Bundle();
            bundle.putString("ItemMarketPlace", new Gson().toJson(model));
            // For example, Type "6" sets the ads flag true and the event flag false, Type "9" the
            // reverse, and any other Type sets both false.
            bundle.putBoolean("ItemMarketPlace::Ads::Ins", "5".equals(object.getType()) || "6".equals(object.getType()));
            bundle.putBoolean("ItemMarketPlace::Event", "9".equals(object.getType()));
            startActivity(new Intent(mActivity, MarketPlaceDetailActivity.class).putExtras(bundle));
        } else if (item.getObjectType().equals("comment")) {
            startActivity(new Intent(mActivity, ReviewActivity.class).putExtra(FCMIntentService.KEY_BUZZ_KEY, object.getBuzzKey()));
        } else if (item.getObjectType().equals("link")) {
            // A link with a null or empty URL opens nothing.
            if (object.getUrl() != null && !object.getUrl().equals("")) {
                // Every "<token>" in the URL becomes the login token, so "a?t=<token>" with token
                // abc opens as "a?t=abc".
                String url = object.getUrl().replace("<token>", UserLogin.GetTokenBuzzeBees(mActivity));
                startActivity(new Intent(mActivity, WebViewBuyProductActivity.class).putExtra("url", url));
            }
        } else if (item.getObjectType().equals("message")) {
            // A message opens no new screen; its text is shown in a blur alert instead.
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), "Message", object.getMessage(), "");
        }
    }
}
