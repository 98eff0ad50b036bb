/*
 * Shows the home dashboard (cover image, outlet entry, rewards list, events list), filled from a
 * campaign-category request and a local cache. createLayout sets up the events list, draws any
 * cached JSON, then initInstance starts the network load and binds pull-to-refresh to the same
 * URL. loadData parses the reply into listData, passes it to initDashboardData and saves the raw
 * text to the cache for the next creation. initDashboardData sends the reward category to setData
 * and puts every other group into the events list.
 */
package com.pelleren.beerlao.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.MarketPlaceActivity;
import com.pelleren.beerlao.activity.OutletActivity;
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.adapter.DashboardAdapter_New;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.model.EventDashboardText;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.CampaignGroupModel_New;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.util.CacheNameUtil;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DashboardGroupFragment_New extends BaseFragment {
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.recycler_reward_dashboard)
    RecyclerView recyclerDashboardRewards;
    @InjectView(R.id.imgCover)
    ImageView imgCover;
    @InjectView(R.id.imgCoverOutlet)
    ImageView imgCoverOutlet;
    @InjectView(R.id.textOutletHeader)
    TextView textOutletHeader;
    @InjectView(R.id.tv_footer)
    TextView tvFooter;
    @InjectView(R.id.img_footer)
    ImageView imgFooter;
    @InjectView(R.id.recycler_events_dashboard)
    RecyclerView recyclerDashboardEvents;
    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;
    @InjectView(R.id.ivShadow)
    View ivShadow;
    /**
     * Holds the last category list parsed from the cache or the network; it stays null until one
     * of them yields data.
     */
    ArrayList<CampaignGroupModel_New> listData;
    private DashboardAdapter_New dashboardEventAdapter;
    int EventCount = 0;
    boolean isSwipe = false;

    @Override
    protected int getLayoutResource() {
        // Every call to getLayoutResource also records a "Home" screen analytics hit.
        BeerLao.sendAnalyticsScreen("Home");
        return R.layout.fragment_dashboard_group_new;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This adapter receives whatever listData holds at this moment; initDashboardData swaps in
        // a new adapter once data has been parsed.
        dashboardEventAdapter = new DashboardAdapter_New(mActivity, listData, "", recyclerDashboardEvents);
        recyclerDashboardEvents.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyclerDashboardEvents.setAdapter(dashboardEventAdapter);
        // With nested scrolling off, the surrounding NestedScrollView does all the scrolling
        // instead of the list.
        recyclerDashboardEvents.setNestedScrollingEnabled(false);

        // Cached JSON from the last successful load is drawn before any request, so the lists fill
        // at once; a missing or empty cache skips this step.
        String response = onReadCache(CacheNameUtil.Dashboard);
        if (response != null && !response.equals("")) {
            listData = new Gson().fromJson(response, new TypeToken<List<CampaignGroupModel_New>>() {
            }.getType());
            initDashboardData();
        }
        // The network load starts after the cache render, so its result replaces the cached lists.
        initInstance();

        imgCoverOutlet.setOnClickListener(v -> {
            BeerLao.sendAnalyticsEvent("Home", "Click Menu", "Outlet List");
            // From API 16 on, the outlet screen opens with a scale-up animation that starts from
            // the tapped view's bounds, from (0, 0) to its width and height; older versions start
            // it without options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Intent i = new Intent(mActivity, OutletActivity.class);

                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
                Bundle bundle = options.toBundle();
                i.putExtra("isAnimation", false);
                mActivity.startActivity(i, bundle);
            } else {
                Intent intent = new Intent(mActivity, OutletActivity.class);
                startActivity(intent);
            }
        });

        // The cover image is loaded only when a non-empty URL is stored; otherwise the layout's
        // own image stays.
        if (UserLogin.GetImageConfig(mActivity) != null && !UserLogin.GetImageConfig(mActivity).equals("")) {
            Logg.i(UserLogin.GetImageConfig(mActivity));

            Glide.with(mActivity).load(UserLogin.GetImageConfig(mActivity)).into(imgCover);
        }

        // The footer image and text become visible only when a footer URL is stored.
        if (UserLogin.GetImageFooterConfig(mActivity) != null && !UserLogin.GetImageFooterConfig(mActivity).equals("")) {
            Logger.i(UserLogin.GetImageFooterConfig(mActivity));
            imgFooter.setVisibility(View.VISIBLE);
            tvFooter.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(UserLogin.GetImageFooterConfig(mActivity)).crossFade().into(imgFooter);
        }

        // Show the header shadow only while the content is scrolled
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0)
                    ivShadow.setVisibility(View.GONE);
                else
                    ivShadow.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initInstance() {
        // The URL is built once with the token read now; the refresh listener captures this same
        // string, so every refresh reuses it.
        String GetUrlCampaignList = AppSetting.API_URL_BUZZEBEES + "api/campaigncat/menu_campaigns?config=menu_beerlao&token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&device_app_id=YOUR_DEVICE_APP_ID&top=0";

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_app, R.color.theme_app_light, R.color.theme_app_dark);// refresh spinner color
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull spinner is hidden at once because loadData shows its own progress view.
            mSwipeRefreshLayout.setRefreshing(false);
            loadData(GetUrlCampaignList);
        });

        loadData(GetUrlCampaignList);
    }

    private void loadData(String url) {
        // The token value is masked before the URL is logged.
        Logg.i(url.replaceAll("token=[^&]*", "token=***"));

        // The progress view stays visible until one of the callbacks hides it.
        viewProgress.setVisibility(View.VISIBLE);
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The user may have left the dashboard before the reply came; its views are gone
                if (getView() == null) return;
                viewProgress.setVisibility(View.GONE);
                // A null body leaves response as "", which Gson parses to null; initDashboardData
                // then changes nothing, and "" is cached, which the next createLayout skips.
                String response = "";
                if (responseBody != null) {
                    response = new String(responseBody);
                }

                listData = new Gson().fromJson(response, new TypeToken<List<CampaignGroupModel_New>>() {
                }.getType());
                initDashboardData();

                isSwipe = true;
                mSwipeRefreshLayout.setRefreshing(false);
                // Only successful replies reach the cache, and only after they have been drawn.
                onSaveCache(CacheNameUtil.Dashboard, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The status code is logged even when the fragment's views are already gone.
                Log.d("loadData", "url : " + statusCode);
                if (getView() == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                viewProgress.setVisibility(View.GONE);
                // The error body is read as an ErrorModel; only code 409 with id 1905 or 2076 logs
                // the user out and shows the logout dialog, and a body that fails to parse is
                // caught and logged.
                if (errorResponse != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        if (item != null && item.getError() != null) {
                            if (item.getError().getCode() == 409) {
                                if (item.getError().getId() == 1905 || item.getError().getId() == 2076) {
                                    UserLogin.Logout(mActivity, false);
                                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                                }
                            }
                        }
                    } catch (Exception e1) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }

    /**
     * Splits listData by id in its original order: a group whose id equals CAT_REWARD goes to
     * setData, CAT_EVENT groups are tagged with that type and the rest with "other", and both go
     * into listModel for the events list. For groups in the order reward, event, other, the
     * rewards list comes from the first and the events list shows the event group, then the other
     * one. A null or empty list leaves both lists unchanged.
     */
    private void initDashboardData() {
        if (listData != null && listData.size() != 0) {
            ArrayList<CampaignGroupModel_New> listModel = new ArrayList<CampaignGroupModel_New>();
            for (int i = 0; i < listData.size(); i++) {
                // The category constants are strings, so each comparison parses them to numbers.
                if (listData.get(i).getId() == Integer.valueOf(AppSetting.CAT_REWARD)) {
                    setData(listData.get(i), AppSetting.CAT_REWARD);
                } else if (listData.get(i).getId() == Integer.valueOf(AppSetting.CAT_EVENT)) {
                    listData.get(i).setType(AppSetting.CAT_EVENT);
                    listModel.add(listData.get(i));
                } else {
                    listData.get(i).setType("other");
                    listModel.add(listData.get(i));
                }
            }

            // A fresh adapter is built on every call, replacing whatever the events list showed
            // before.
            DashboardAdapter_New dashboardAdapter = new DashboardAdapter_New(mActivity, listModel, "", recyclerDashboardEvents);
            recyclerDashboardEvents.setAdapter(dashboardAdapter);
            recyclerDashboardEvents.setNestedScrollingEnabled(false);
            dashboardAdapter.setListDataNotify(listModel, recyclerDashboardEvents);
        }
    }

    /**
     * A group that has subcategories fills the rewards list with them; one without subcategories
     * is shown alone in the events list as a one-item list. Each call creates its own layout
     * manager for the list it fills.
     */
    private void setData(CampaignGroupModel_New campaigns, String type) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);

        if (campaigns.getSubcats() != null) {
            DashboardAdapter_New dashboardAdapter = new DashboardAdapter_New(mActivity, campaigns.getSubcats(), type, recyclerDashboardRewards);
            recyclerDashboardRewards.setLayoutManager(mLayoutManager);
            recyclerDashboardRewards.setAdapter(dashboardAdapter);
            recyclerDashboardRewards.setNestedScrollingEnabled(false);
            dashboardAdapter.setListDataNotify(campaigns.getSubcats(), recyclerDashboardRewards);
        } else {
            ArrayList<CampaignGroupModel_New> listModel = new ArrayList<CampaignGroupModel_New>();
            listModel.add(campaigns);
            DashboardAdapter_New dashboardAdapter = new DashboardAdapter_New(mActivity, campaigns, type, recyclerDashboardEvents);
            recyclerDashboardEvents.setLayoutManager(mLayoutManager);
            recyclerDashboardEvents.setAdapter(dashboardAdapter);
            recyclerDashboardEvents.setNestedScrollingEnabled(false);
            dashboardAdapter.setListDataNotify(listModel, recyclerDashboardEvents);
        }
    }

    @OnClick(R.id.img_footer)
    public void onClickFacebook(View v) {
        // Opens the in-app web view on the brand's Facebook page, marking the content type as
        // "facebook".
        startActivity(new Intent(mActivity, WebViewBuyProductActivity.class).putExtra("url", "https://www.facebook.com/example-brand/").putExtra("type", "facebook"));
    }

    @Subscribe
    public void onEventFilter(EventDashboardText event) {
        if (event != null) {
            textOutletHeader.setText(event.getStrOutlet());
        }
    }

    @OnClick(R.id.imgCoverRewards)
    public void onClickRewards(View v) {
        // Opens the marketplace screen without extras.
        startActivity(new Intent(mActivity, MarketPlaceActivity.class));
    }
}
