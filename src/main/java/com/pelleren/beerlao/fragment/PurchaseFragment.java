/*
 * Shows the user's point history in a RecyclerView with two tabs chosen by config. The "purchase"
 * config loads PurchaseModel records from the redeem endpoint, 25 at a time by a skip offset.
 * "purchase_not_use" loads PurchaseEarnModel records from the coupon endpoint, which takes no
 * offset and is never paged by scrolling. createLayout builds the adapter and starts the first
 * load. Each successful response appends to the lists and calls setupWidget, whose scroll listener
 * asks for the next page at the end of the list. Pull-to-refresh and tab switches both go through
 * onRefreshData, which resets paging. onClickItemPurchase acts on itemPurchasing according to its
 * type.
 */
package com.pelleren.beerlao.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.ProfileActivity;
import com.pelleren.beerlao.adapter.PurchaseAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.asynctask.purchasing.PostUsedAsynctask;
import com.pelleren.beerlao.asynctask.purchasing.PostWinnerAsynctask;
import com.pelleren.beerlao.asynctask.purchasing.VerifySubmitAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.purchase.PurchaseEarnModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends BaseFragment {

    /**
     * These fields are filled and cleared by the view injector, so they can be null once the view
     * is reset. That is why the network callbacks check mSwipeRefreshLayout before using it.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.layout_all)
    LinearLayout layoutAll;
    @InjectView(R.id.layout_un_use)
    LinearLayout layoutUnUse;
    @InjectView(R.id.text_all)
    TextView textAll;
    @InjectView(R.id.text_un_use)
    TextView textUnUse;
    @InjectView(R.id.tvAlertUninstall)
    TextView tvAlertUninstall;


    private PurchaseAdapter purchaseAdapter;
    private FullyLinearLayoutManager mLayoutManager;
    /**
     * Both lists are passed to every adapter built here, so appending to them and then calling
     * setDataList or building a new adapter is what puts new rows on screen.
     */
    private ArrayList<PurchaseModel> listPurchase;
    private ArrayList<PurchaseEarnModel> listPurchaseEarn;
    private final String TAG = PurchaseFragment.class.getName();
    /**
     * Read by onClickItemPurchase, which does nothing while this is null.
     */
    private PurchaseModel itemPurchasing;
    private PurchaseEarnModel itemPurchasingEarn;

    private final String CONFIG_ALL = "purchase";
    private final String CONFIG_USED = "purchase_used";
    private final String CONFIG_NOT_USE = "purchase_not_use";
    /**
     * isOnce makes the next setupWidget build a fresh adapter instead of updating the current one.
     * isEndSkip, once an empty page arrives, makes loadData do nothing until onRefreshData clears
     * it.
     */
    private boolean isOnce = false, isEndSkip = false;
    /**
     * mPages is the $skip offset sent to the redeem endpoint. Each successful response adds
     * limitPerRound, so requests go 0, 25, 50 and so on.
     */
    private int mPages = 0, limitPerRound = 25;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Gates scroll-driven loading. It is set true on a successful response and cleared as soon as
     * a scroll starts a load, so scrolling cannot start a second request before the first one
     * answers.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutResource() {
        // The analytics screen hit is sent every time the base class asks for the layout resource.
        BeerLao.sendAnalyticsScreen("My Points History");
        return R.layout.fragment_purchase;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The uninstall notice is shown only for login mode 1.
        if (UserLogin.GetModeLogin(mActivity) == 1){
            tvAlertUninstall.setVisibility(View.VISIBLE);
        }else {
            tvAlertUninstall.setVisibility(View.GONE);
        }

        // initWidget must run first because it creates the lists and adapter that loadData's
        // callback and setupWidget use. At this point isOnce is false, so setupWidget only hands
        // the still-empty lists to the adapter and installs the scroll listener.
        initWidget();
        loadData(true);
        setupWidget();
    }

    private void initWidget() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_app,
                R.color.theme_app_light,
                R.color.theme_app_dark);

        listPurchase = new ArrayList<PurchaseModel>();
        listPurchaseEarn = new ArrayList<PurchaseEarnModel>();

        // The second argument is false only for the coupon config.
        purchaseAdapter = new PurchaseAdapter(mActivity, getConfig().equals(CONFIG_NOT_USE) ? false : true, listPurchase, listPurchaseEarn);
        mLayoutManager = new FullyLinearLayoutManager(mActivity);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(purchaseAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

        setRecyclerViewOnClick();
    }

    private void setRecyclerViewOnClick() {
    }

    /**
     * isRefresh only controls whether the refresh spinner is shown. Paging state is reset by
     * onRefreshData, not here.
     */
    private void loadData(boolean isRefresh) {
        if (!isEndSkip) {
            if (isRefresh)
                mSwipeRefreshLayout.setRefreshing(true);

            // In the default config the offset comes from mPages. For the coupon config the URL is
            // replaced with one that has no offset, so each call fetches the same data.
            String url = AppSetting.API_URL_BUZZEBEES + "api/redeem?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&device_app_id=YOUR_DEVICE_APP_ID&config=" + getConfig() + "&byConfig=true&$skip=" + mPages;
            if (getConfig().equals(CONFIG_NOT_USE)) {
                url = AppSetting.API_URL_BUZZEBEES + "modules/beerlao/coupon?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
            }
            // Query string carries the session token, so only the path is logged
            Log.d("onSuccess", url.split("\\?")[0]);

            new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Logger.e("STATUS CODE : " + statusCode);
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(false);
                    isLoadMore = true;
                    // The offset moves on even when the page turns out to be empty. After that,
                    // isEndSkip stops any further request.
                    mPages = mPages + limitPerRound;

                    if (getConfig().equals(CONFIG_NOT_USE)) {
                        ArrayList<PurchaseEarnModel> listData = new Gson().fromJson(new String(responseBody),
                                new TypeToken<List<PurchaseEarnModel>>() {
                                }.getType());

                        // An empty page marks the end of the data and returns before setupWidget,
                        // so the adapter is left as it was. The spinner is hidden either way.
                        if (listData.size() == 0) {
                            isEndSkip = true;
                        }
                        hideSwipeRefresh();
                        if (isEndSkip)
                            return;
                        listPurchaseEarn.addAll(listData);
                    } else {
                        ArrayList<PurchaseModel> listData = new Gson().fromJson(new String(responseBody),
                                new TypeToken<List<PurchaseModel>>() {
                                }.getType());

                        if (listData.size() == 0) {
                            isEndSkip = true;
                        }
                        hideSwipeRefresh();
                        if (isEndSkip)
                            return;
                        listPurchase.addAll(listData);
                    }

                    // Only reached when new rows were appended. This rebuilds or updates the
                    // adapter and replaces the scroll listener.
                    setupWidget();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // Only error 409 with id 1905 or 2076 has a visible effect: the user is logged
                    // out locally and a dialog shows the server's message. Other errors, and
                    // bodies that cannot be parsed, end up only in the log.
                    hideSwipeRefresh();
                    try {
                        if (errorResponse != null) {
                            ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                            if (item != null) {
                                if (item.getError() != null && item.getError().getCode() == 409) {
                                    if (item.getError().getId() == 1905 ||
                                            item.getError().getId() == 2076) {
                                        UserLogin.Logout(mActivity, false);
                                        DialogUtils.getAlertBlurDialog(mActivity, "",
                                                getString(R.string.string_ok2),
                                                getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");

                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            });
        }
    }

    /**
     * Applies the current lists to the list view. After onRefreshData (isOnce true) it builds a
     * new adapter for the possibly changed config. Otherwise it calls setDataList on the existing
     * adapter.
     */
    private void setupWidget() {
        if (isOnce) {
            purchaseAdapter = new PurchaseAdapter(mActivity, getConfig().equals(CONFIG_NOT_USE) ? false : true, listPurchase, listPurchaseEarn);

            recyclerView.setAdapter(purchaseAdapter);
        } else {
            purchaseAdapter.setDataList(listPurchase, listPurchaseEarn);
        }
        setRecyclerViewOnClick();
        // Cleared so that paging responses after a refresh update the adapter rather than
        // rebuilding it.
        isOnce = false;

        // Setting a listener replaces the previous one, so only one is active even though this
        // runs after every page.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (!getConfig().equals(CONFIG_NOT_USE)) {
                    visibleItemCount = recyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // For example, with 5 children on screen, a first visible position of 20 and
                    // 25 items in total, 5 + 20 >= 25, so the next page is requested.
                    if (isLoadMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        isLoadMore = false;
                        loadData(false);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void hideSwipeRefresh() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Resets paging and swaps in new list instances. The adapter is rebuilt on them so the old
     * rows disappear at once instead of when the first page arrives, and isOnce makes the
     * setupWidget after the response rebuild it again.
     */
    private void onRefreshData() {
        isOnce = true;
        isEndSkip = false;
        mPages = 0;
        listPurchase = new ArrayList<PurchaseModel>();
        listPurchaseEarn = new ArrayList<PurchaseEarnModel>();
        if (purchaseAdapter != null) {
            purchaseAdapter = new PurchaseAdapter(mActivity, getConfig().equals(CONFIG_NOT_USE) ? false : true, listPurchase, listPurchaseEarn);
            recyclerView.setAdapter(purchaseAdapter);
            purchaseAdapter.notifyDataSetChanged();
        }
        loadData(true);
    }

    /**
     * Does nothing in the coupon config or with no selected item. For other items the action
     * depends on getType(): 8, 6 and 0 have their own branches and every other type falls through
     * to the last one.
     */
    public void onClickItemPurchase() {
        if (itemPurchasing != null && !getConfig().equals(CONFIG_NOT_USE)) {

            Log.d(TAG + " onSuccess", String.valueOf(itemPurchasing.getType()));

            // For type 8, an item whose point type is "get" is ignored. For any other point type,
            // used and unused items both end up posting to the same redeem use URL through
            // PostUsedAsynctask.
            if (itemPurchasing.getType() == 8) {
                Logger.d(new Gson().toJson(itemPurchasing));
                if (!itemPurchasing.getPointType().equals("get")) {
                    if (itemPurchasing.isUsed()) {
                        String url = AppSetting.API_URL_BUZZEBEES + "api/redeem/" + itemPurchasing.getRedeemKey() + "/use?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
                        Log.d(TAG, "OK redeem url=" + url.split("\\?")[0]);
                        new PostUsedAsynctask(mActivity, url, itemPurchasing).execute();
                    } else {
                        actionDialogDealsGet(itemPurchasing);
                    }
                }

            } else if (itemPurchasing.getType() == 6) {
                // Type 6 acts only when the item is not already marked as installed. hasApp is
                // reset first, so a null or empty package name counts as not installed and the
                // install dialog is shown.
                if (!itemPurchasing.isInstalledApp()) {
                    hasApp = false;
                    if (itemPurchasing.getInstallPackageName() != null && !itemPurchasing.getInstallPackageName().equals(""))
                        hasApp = appInstalledOrNot(itemPurchasing.getInstallPackageName());
                    Log.d("url", "" + hasApp);

                    if (!hasApp) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle(getString(R.string.app_name));
                        // Each dialog button closes the dialog. The one labelled string_ok puts
                        // the session token in place of {token} in the install URL and opens it
                        // with ACTION_VIEW; if that fails, a toast is shown.
                        builder.setMessage(getString(R.string.purchasing_proceed_to_install))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface p_dialog, int id) {
                                        p_dialog.cancel();
                                    }
                                })
                                .setNegativeButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface p_dialog, int id) {
                                        p_dialog.cancel();
                                        try {
                                            String url = itemPurchasing.getInstallAppUrl();
                                            url = url.replace("{token}", UserLogin.GetTokenBuzzeBees(mActivity));
                                            Log.d(TAG, "(url install)=" + itemPurchasing.getInstallAppUrl());
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                        } catch (Exception ex) {
                                            BaseFragment.showToast(mActivity, "Error while install application!");
                                        }
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // When the app is present, the campaign is verified with type=manual and
                        // empty request params.
                        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + itemPurchasing.getID() + "/verify?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&type=manual";
                        Log.d(TAG, "verify url=" + url.split("\\?")[0]);
                        RequestParams params = new RequestParams();
                        new VerifySubmitAsynctask(mActivity, url, params, itemPurchasing).execute();
                    }
                }
            } else if (itemPurchasing.getType() == 0) {
                // Type 0 posts to the campaign's winner endpoint with no params.
                String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + itemPurchasing.getID() + "/winner?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
                Log.d(TAG, "OK redeem url=" + url.split("\\?")[0]);
                new PostWinnerAsynctask(mActivity, url, null, itemPurchasing).execute();

            } else {
                // True only when the item is delivered and the stored address is non-empty. An
                // empty address falls through to the redeem use request.
                boolean IsGotoProfile = itemPurchasing.isDelivered() ? (UserLogin.GetAddress(mActivity).equals("") ? false : true) : false;
                Log.d(TAG, "OK redeem url=" + IsGotoProfile);
                if (IsGotoProfile) {
                    Intent intent = new Intent(mActivity, ProfileActivity.class);
                    startActivity(intent);
                } else {
                    // A used item is posted again only while getExpireIn() is zero or more. An
                    // unused item is always posted.
                    if (itemPurchasing.isUsed()) {
                        if (itemPurchasing.getExpireIn() >= 0) {
                            actionDialogDealsGet(itemPurchasing);
                        }
                    } else {
                        actionDialogDealsGet(itemPurchasing);
                    }
                }

            }
        }
    }

    /**
     * Posts the redeem use request for the given item. It builds the same URL as the used-item
     * branch for type 8, and the async task receives the item.
     */
    public void actionDialogDealsGet(PurchaseModel itemPurchasing) {
        String url = AppSetting.API_URL_BUZZEBEES + "api/redeem/" + itemPurchasing.getRedeemKey() + "/use?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
        new PostUsedAsynctask(mActivity, url, itemPurchasing).execute();

    }

    /**
     * Takes a package name and returns true when the package manager has info for it.
     * NameNotFoundException means it is not installed.
     */
    private boolean appInstalledOrNot(String uri) {
        Log.d("OAT", "appInstalledOrNot= " + uri);
        PackageManager packageManager = mActivity.getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("OAT", "errorAppInstalledOrNot= " + e);
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Tapping the tab that is already active returns early without reloading. Otherwise both tabs
     * go back to the inactive colour, the tapped one is highlighted, config changes, and
     * onRefreshData reloads from offset 0.
     */
    @OnClick({R.id.layout_all, R.id.layout_un_use})
    public void onClickLayout(View v) {
        switch (v.getId()) {
            case R.id.layout_all:
                if (!getConfig().equals(CONFIG_ALL)) {
                    BeerLao.sendAnalyticsEvent("My Points History", "Click Used Point", "Menu");
                    doClear();
                    layoutAll.setBackgroundResource(R.color.purchase_menu_active);
                    setConfig(CONFIG_ALL);
                } else {
                    return;
                }
                break;
            case R.id.layout_un_use:
                if (!getConfig().equals(CONFIG_NOT_USE)) {
                    BeerLao.sendAnalyticsEvent("My Points History", "Click Earned Point", "Menu");
                    doClear();
                    layoutUnUse.setBackgroundResource(R.color.purchase_menu_active);
                    setConfig(CONFIG_NOT_USE);
                } else {
                    return;
                }
                break;
        }
        onRefreshData();
    }

    private void doClear() {
        layoutAll.setBackgroundResource(R.color.purchase_menu);
        layoutUnUse.setBackgroundResource(R.color.purchase_menu);
    }

    /**
     * The default config CONFIG_ALL is what initWidget and the first loadData see when the
     * fragment starts.
     */
    private String config = CONFIG_ALL;
    /**
     * Set only in the type 6 branch of onClickItemPurchase, right before it is read.
     */
    private boolean hasApp = false;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

}
