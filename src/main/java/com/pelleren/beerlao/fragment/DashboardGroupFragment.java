/*
 * Builds the home dashboard. The layout first shows campaign groups parsed from a cached JSON
 * reply, then fetches fresh groups from the campaign API and caches that reply for the next start.
 * Each group whose id matches the reward, news or event category fills its own MultiViewPager
 * through setData. Pull-to-refresh re-runs the same request, and it is turned off while any pager
 * is being touched. The cover and footer images come from values stored by UserLogin. A bus event
 * can later rename the section headers, and it reuses the event count kept from the last render.
 */
package com.pelleren.beerlao.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.OutletActivity;
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.adapter.pager.DashboardItemPagerAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.model.EventDashboardText;
import com.pelleren.beerlao.control.CustomScrollView;
import com.pelleren.beerlao.control.MultiViewPager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.CampaignGroupModel;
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

public class DashboardGroupFragment extends BaseFragment {

    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.imgCover)
    ImageView imgCover;
    @InjectView(R.id.vpRewards)
    MultiViewPager vpRewards;
    @InjectView(R.id.textNewsHeader)
    TextView textNewsHeader;
    @InjectView(R.id.svMain)
    CustomScrollView svMain;
    @InjectView(R.id.vpNews)
    MultiViewPager vpNews;
    @InjectView(R.id.vpEvents)
    MultiViewPager vpEvents;
    @InjectView(R.id.imgCoverOutlet)
    ImageView imgCoverOutlet;

    @InjectView(R.id.textRewardsHeader)
    TextView textRewardsHeader;
    @InjectView(R.id.textOutletHeader)
    TextView textOutletHeader;
    @InjectView(R.id.textEventsHeader)
    TextView textEventsHeader;

    @InjectView(R.id.view_event)
    View viewEvent;
    @InjectView(R.id.tv_footer)
    TextView tvFooter;
    @InjectView(R.id.view_footer)
    View viewFooter;
    @InjectView(R.id.img_footer)
    ImageView imgFooter;

    /**
     * Holds the most recently parsed groups, from the cache or the network. It is null when
     * parsing yields nothing.
     */
    ArrayList<CampaignGroupModel> listData;
    /**
     * Set by initDashboardData from the event group's campaign count, so that onEventFilter can
     * rebuild the events header with the same number. It stays 0 until an event group has been
     * rendered.
     */
    int EventCount = 0;
    boolean isSwipe = false;

    @Override
    protected int getLayoutResource() {
        // The analytics call is a side effect, so each call to this method records one "Home"
        // screen view.
        BeerLao.sendAnalyticsScreen("Home");
        return R.layout.fragment_dashboard_group;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Heights follow the screen width, multiplied before dividing: with gScreenWidth 1080 the
        // cover and events pager are 720 and the rewards pager and outlet image are 360. With 1001
        // the cover is 2002/3 = 667 rather than 1001/3*2 = 666.
        LinearLayout.LayoutParams paramsCover = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gScreenWidth * 2 / 3);
        imgCover.setLayoutParams(paramsCover);

        LinearLayout.LayoutParams paramsRewards = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gScreenWidth / 3);
        vpRewards.setLayoutParams(paramsRewards);

        LinearLayout.LayoutParams paramsNews = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gScreenWidth / 3);
        paramsNews.setMargins(GetPixelFromDips(6.0F), 0, GetPixelFromDips(6.0F), 0);
        imgCoverOutlet.setLayoutParams(paramsNews);

        LinearLayout.LayoutParams paramsEvents = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gScreenWidth * 2 / 3);
        vpEvents.setLayoutParams(paramsEvents);

        // The cached reply is drawn before any request goes out, so the dashboard shows the last
        // known data at once. An empty or absent cache leaves the pagers untouched until the
        // network answers.
        String response = onReadCache(CacheNameUtil.Dashboard);
        if (response != null && !response.equals("")) {
            listData = new Gson().fromJson(response, new TypeToken<List<CampaignGroupModel>>() {
            }.getType());
            initDashboardData();
        }

        // Runs after the cache render, so the network result always replaces the cached one.
        initInstance();

        imgCoverOutlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeerLao.sendAnalyticsEvent("Home", "Click Menu", "Outlet List");

                // On API 16 and later, the outlet screen scales up from the tapped image's bounds.
                // Older versions start it without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Intent i = new Intent(mActivity, OutletActivity.class);
                    Bundle bundle = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
                    i.putExtra("isAnimation", false);
                    mActivity.startActivity(i, bundle);
                } else {
                    Intent intent = new Intent(mActivity, OutletActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The cover keeps its layout image unless a non-empty image config is stored.
        if (UserLogin.GetImageConfig(mActivity) != null && !UserLogin.GetImageConfig(mActivity).equals("")) {
            Glide.with(mActivity).load(UserLogin.GetImageConfig(mActivity)).centerCrop().into(imgCover);
        }

        // The footer views only become visible when a footer image is configured; otherwise they
        // keep their layout visibility.
        if (UserLogin.GetImageFooterConfig(mActivity) != null && !UserLogin.GetImageFooterConfig(mActivity).equals("")) {
            Logger.i(UserLogin.GetImageFooterConfig(mActivity));
            imgFooter.setVisibility(View.VISIBLE);
            viewFooter.setVisibility(View.VISIBLE);
            tvFooter.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(UserLogin.GetImageFooterConfig(mActivity)).crossFade().into(imgFooter);
        }
    }

    private void initInstance() {
        // The token is read once here, so every pull-to-refresh reuses this URL with the same
        // token.
        final String url = AppSetting.API_URL_BUZZEBEES + "api/campaigncat/menu_campaigns?config=menu_beerlao&token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&device_app_id=YOUR_DEVICE_APP_ID&top=0";
        // The query string carries the user token, so only the path is logged
        Log.d("OATE", "BL- " + url.split("\\?")[0]);

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_app, R.color.theme_app_light, R.color.theme_app_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, and loadData shows viewProgress in its
                // place while the request runs.
                mSwipeRefreshLayout.setRefreshing(false);
                loadData(url);
            }
        });

        loadData(url);
    }

    private void loadData(String url) {
        Log.d("loadData", "url : " + url.split("\\?")[0]);
        // viewProgress is not a field declared here; it stays visible until either callback hides
        // it.
        viewProgress.setVisibility(View.VISIBLE);

        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The user may have left the dashboard before the reply came; its views are gone
                if (getView() == null) return;

                viewProgress.setVisibility(View.GONE);

                // A null body becomes "", which Gson parses to null. listData then ends up null,
                // and initDashboardData draws nothing.
                String response = "";
                if (responseBody != null) {
                    response = new String(responseBody);
                }
                listData = new Gson().fromJson(response, new TypeToken<List<CampaignGroupModel>>() {
                }.getType());
                initDashboardData();
                isSwipe = true;
                mSwipeRefreshLayout.setRefreshing(false);
                // The raw reply is cached even when it is empty; createLayout skips an empty cache
                // on the next start.
                onSaveCache(CacheNameUtil.Dashboard, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d("loadData", "url : " + statusCode);
                // Same guard as onSuccess: the views may already be gone when the failure arrives.
                if (getView() == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                viewProgress.setVisibility(View.GONE);
                if (errorResponse != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        if (item != null) {
                            // The user is logged out and shown the server's message only for error
                            // code 409 with one of the two listed ids. Any other failure just
                            // hides the progress views.
                            if (item.getError() != null && item.getError().getCode() == 409) {
                                if ((item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                                    UserLogin.Logout(mActivity, false);
                                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                                }
                            }
                        }
                    } catch (Exception e1) {
                        // Reached when the error body is not valid JSON for ErrorModel; the
                        // failure is only logged.
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }

    private void initDashboardData() {
        // Each group is matched against the three category ids. Groups matching none are skipped,
        // and if two groups match the same id the later one sets the pager last.
        if (listData != null && listData.size() != 0) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getId() == Integer.valueOf(AppSetting.CAT_REWARD)) {
                    setData(vpRewards, listData.get(i).getCampaigns(), "rewards");
                } else if (listData.get(i).getId() == Integer.valueOf(AppSetting.CAT_NEWS)) {
                    setData(vpNews, listData.get(i).getCampaigns(), "news");
                } else if (listData.get(i).getId() == Integer.valueOf(AppSetting.CAT_EVENT)) {
                    // The events section is shown only when an event group arrives, and once shown
                    // it stays visible on later loads.
                    textEventsHeader.setVisibility(View.VISIBLE);
                    viewEvent.setVisibility(View.VISIBLE);
                    vpEvents.setVisibility(View.VISIBLE);

                    setData(vpEvents, listData.get(i).getCampaigns(), "events");

                    EventCount = listData.get(i).getCampaigns().size();
                    // This header text is later rebuilt by onEventFilter from EventCount.
                    textEventsHeader.setText(getString(R.string.dashboard_events) + " (" + EventCount + ")");
                }
            }
        }
    }

    private void setData(MultiViewPager vpMain, ArrayList<CampaignGroupModel.CampaignsEntity> campaigns, String type) {
        // A new adapter replaces any earlier one on each load. Using the child fragment manager
        // ties the page fragments to this fragment.
        DashboardItemPagerAdapter adapter = new DashboardItemPagerAdapter(getChildFragmentManager(), mActivity, campaigns, type);
        vpMain.setAdapter(adapter);
        // Starts the pager halfway through campaigns.size() * 1000: 4 campaigns give position
        // 2000, and an empty list gives 0.
        vpMain.setCurrentItem((campaigns.size() * 1000) / 2);

        // Pull-to-refresh stays off while the pager is being swiped
        vpMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Refresh is disabled on every touch and re-enabled when the touch ends or the
                // parent takes it over (ACTION_CANCEL).
                mSwipeRefreshLayout.setEnabled(false);
                switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mSwipeRefreshLayout.setEnabled(true);
                    break;
                }
                // Returning false leaves the touch unconsumed, so the pager still scrolls.
                return false;
            }
        });
    }

    /**
     * This is also wired by the injector's debounced listener on img_footer.
     */
    @OnClick(R.id.img_footer)
    public void onClickFacebook(View v) {
        startActivity(new Intent(mActivity, WebViewBuyProductActivity.class).putExtra("url", "https://www.facebook.com/beerlao/").putExtra("type", "facebook"));
    }

    @Subscribe
    public void onEventFilter(EventDashboardText event) {
        if (event != null) {
            textRewardsHeader.setText(event.getStrRewards());
            textOutletHeader.setText(event.getStrOutlet());
            // EventCount is appended again because the new events label carries no count of its
            // own.
            textEventsHeader.setText(event.getStrEvents() + " (" + EventCount + ")");
        }
    }
}
