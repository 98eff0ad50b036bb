/*
 * Shows a paged grid of campaigns fetched from the campaign API, filtered by category and a config
 * string, with pull-to-refresh and load-more on scroll. createLayout builds the adapter and
 * listeners, requests the first page and binds the still-empty list. Each successful response
 * appends a page and rebinds through setupWidget, which also arms the load-more listener. A
 * refresh or an Otto category event resets the paging state and bumps loadGeneration, so late
 * responses to the earlier query are dropped.
 */
package com.pelleren.beerlao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.MarketPlaceActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.adapter.MarketPlaceListAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.model.EventMarketPlaceChangeCategory;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.listener.OnTabIFragmentItemListener;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MarketPlaceListFragment extends BaseFragment {
    @InjectView(R.id.recycler_view_market_place_list)
    RecyclerView recyclerViewMarketPlaceList;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ArrayList<MarketPlaceListModel> listMarketPlaceList;
    private MarketPlaceListAdapter marketPlaceListAdapter;
    /**
     * True from a refresh until the next setupWidget, which then builds a new adapter instead of
     * updating the old one; it also lets an empty page through after a refresh.
     */
    private boolean isOnce = false;
    private GridLayoutManager mLayoutManager;
    private int pastVisiblesItems;
    private int visibleItemCount, totalItemCount;
    /**
     * Set once a page comes back empty; after that loadData sends nothing until a refresh clears
     * it.
     */
    private boolean isEndSkip = false;
    /**
     * Offset sent as $skip, advanced by limitPerRound after each success: 0, then 25, then 50.
     */
    private int mPages = 0;
    private int limitPerRound = 25;
    /**
     * Cleared when scrolling starts a request and set again only by a successful response, so
     * scrolling cannot start another page request before the current one succeeds.
     */
    private boolean isLoadMore = false;
    /**
     * Counts refreshes. Each request captures this value, and its response is ignored if a refresh
     * happened in the meantime.
     */
    private int loadGeneration = 0;
    private String categoryId = "";
    private String listConfig = "campaign_beerlao_privilege";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_place_recycler;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must not be null here; a missing config falls back to the privilege list.
        listConfig = getArguments().getString("config", "campaign_beerlao_privilege");

        initWidget();
        loadData();
        setupWidget();
    }

    private void initWidget() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_app, R.color.theme_app_light, R.color.theme_app_dark);
        listMarketPlaceList = new ArrayList();
        marketPlaceListAdapter = new MarketPlaceListAdapter(mActivity, null, listConfig);
        // News shows one item per row and every other config shows two. This is set only once, so
        // a later config change does not alter the column count.
        mLayoutManager = new GridLayoutManager(mActivity, listConfig.equals(AppSetting.CONFIG_NEWS) ? 1 : 2);
        recyclerViewMarketPlaceList.setLayoutManager(mLayoutManager);
        recyclerViewMarketPlaceList.setAdapter(marketPlaceListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

        setRecyclerViewOnClick();
        recyclerViewMarketPlaceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The host activity must be a MarketPlaceActivity; its shadow is hidden only while
                // the first item is fully visible.
                int pastVisibleItems = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (pastVisibleItems == 0) {
                    ((MarketPlaceActivity) mActivity).ivShadow.setVisibility(View.GONE);
                } else {
                    ((MarketPlaceActivity) mActivity).ivShadow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setRecyclerViewOnClick() {
        marketPlaceListAdapter.setOnTabItemListener(new OnTabIFragmentItemListener() {
            @Override
            public void onTabItemListener(View v, int position, boolean isAdsIns, boolean isEvent) {
                Intent i;
                // The size check stops a tap from indexing the empty list a refresh creates before
                // its first page arrives.
                if (listMarketPlaceList != null && listMarketPlaceList.size() > 0) {
                    i = new Intent(new Intent(mActivity, MarketPlaceDetailActivity.class));
                    bundle.putString("ItemMarketPlace", new Gson().toJson(listMarketPlaceList.get(position)));
                    bundle.putBoolean("ItemMarketPlace::Ads::Ins", isAdsIns);
                    bundle.putBoolean("ItemMarketPlace::Event", isEvent);
                    i.putExtras(bundle);
                    startActivity(i);
                    // Passing 0 for both animations opens the detail screen with no transition.
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    private void loadData() {
        if (!isEndSkip) {
            String url = AppSetting.API_URL_BUZZEBEES + "api/campaign?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&device_app_id=YOUR_DEVICE_APP_ID";
            if (!categoryId.equals("")) {
                url += "&cat=" + categoryId;
            }
            url += "&byConfig=true&config=" + listConfig + "&$skip=" + mPages;
            final int requestGeneration = loadGeneration;
            new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (requestGeneration != loadGeneration) {
                        return;
                    }
                    // Re-arms load-more and moves the offset forward before the page is parsed.
                    isLoadMore = true;
                    mPages += limitPerRound;
                    ArrayList<MarketPlaceListModel> listData = new Gson().fromJson(new String(responseBody),
                            new TypeToken<List<MarketPlaceListModel>>() {
                            }.getType());
                    // An empty page ends paging. It is passed to setupWidget only after a refresh,
                    // so the cleared list is shown.
                    if (listData.size() == 0) {
                        isEndSkip = true;
                    }
                    hideSwipeRefresh();
                    if (!isEndSkip || isOnce) {
                        listMarketPlaceList.addAll(listData);
                        setupWidget();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    Log.w(TAG, "onRefreshData onFailure : " + statusCode + ", errorResponse:= " + errorResponse);
                    hideSwipeRefresh();
                    try {
                        if (errorResponse != null) {
                            ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                            // Only a 409 error with id 1905 or 2076 logs the user out and shows
                            // the logout dialog. isLoadMore is not re-armed here, so scrolling
                            // starts no request until a later one succeeds.
                            if (item != null && item.getError() != null && item.getError().getCode() == 409 && (item.getError().getId() == 1905||item.getError().getId() == 2076)) {
                                UserLogin.Logout(mActivity, false);
                                DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                            }
                        }
                    } catch (Exception e1) {
                        // A body that Gson cannot parse as an ErrorModel ends up here and is only
                        // logged.
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            });
        }
    }

    private void setupWidget() {
        // The view field is nulled when the views are reset, so a response that arrives after that
        // skips the rebind.
        if (recyclerViewMarketPlaceList != null) {
            if (isOnce) {
                marketPlaceListAdapter = new MarketPlaceListAdapter(mActivity, listMarketPlaceList, listConfig);
                recyclerViewMarketPlaceList.setAdapter(marketPlaceListAdapter);
            } else {
                marketPlaceListAdapter.setDataList(listMarketPlaceList);
            }
            // The click listener is set again because the adapter may just have been replaced.
            setRecyclerViewOnClick();
            isOnce = false;
            // setOnScrollListener replaces the load-more listener from an earlier call, while the
            // shadow listener added in initWidget stays attached.
            recyclerViewMarketPlaceList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    visibleItemCount = recyclerViewMarketPlaceList.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Loads the next page once the last item is in view. With 25 items, the first
                    // visible at 19 and 6 children on screen, 6 + 19 >= 25 starts a request.
                    if (isLoadMore)
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            isLoadMore = false;
                            loadData();
                        }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }

    private void hideSwipeRefresh() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    final void onRefreshData() {
        isOnce = true;
        isEndSkip = false;
        mPages = 0;
        loadGeneration++;
        // A new list object rather than a cleared one, so the current adapter keeps its old rows
        // until the first page arrives and setupWidget swaps in a new adapter.
        listMarketPlaceList = new ArrayList();
        loadData();
    }

    @Subscribe
    public void onEventMarketPlaceMenuSelect(EventMarketPlaceChangeCategory event) {
        if (event != null) {
            categoryId = event.getCategoryId();
            listConfig = event.getListConfig();
            onRefreshData();
        }
    }
}
