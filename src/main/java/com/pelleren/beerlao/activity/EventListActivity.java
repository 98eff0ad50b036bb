/*
 * Lists event campaigns month by month. Each request to the campaign API asks for one month, and
 * each month that returns items is appended to a RecyclerView as a header row followed by those
 * items. createLayout sets the current month, builds the views, sends the first request and
 * attaches the scroll listener. The loadData callback then moves the shared month counters; a lone
 * marker item either redirects to another month or stops paging. Reaching the list's end loads the
 * next month, pull-to-refresh restarts from the current month, and tapping a row opens
 * MarketPlaceDetailActivity with that item as JSON.
 */
package com.pelleren.beerlao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.adapter.MarketPlaceEventListAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.listener.OnTabIFragmentItemListener;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventListActivity extends BaseAppCompatActivity {

    @InjectView(R.id.recycler_view_event_list)
    RecyclerView recyclerViewEventList;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private FullyLinearLayoutManager mLayoutManager;

    /**
     * True until the first successful response has been handled; only then may a -2 marker step
     * back one month.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by pull-to-refresh so that the next setupWidget(true) builds a fresh adapter instead of
     * reusing the old one.
     */
    private boolean isOnce = false;
    /**
     * Once true, loadData returns without a request until onRefreshData clears it.
     */
    private boolean isEndSkip = false;
    /**
     * Gates scroll-triggered paging; it is cleared as soon as a load starts, so a burst of scroll
     * events sends only one request.
     */
    private boolean isLoadMore = false;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Backing list shared with the adapter: header pseudo-items and campaigns in month order,
     * indexed by adapter position.
     */
    private ArrayList<MarketPlaceListModel> listMarketPlaceList;

    /**
     * Current adapter; it is replaced after a refresh, which is why the click listener is
     * registered again in setupWidget.
     */
    private MarketPlaceEventListAdapter MarketPlaceEventListAdapter;
    private String categoryId = "";
    private String listConfig = "campaign_beerlao_event";
    /**
     * strDate is the startdate query value in the form yyyy-MM-01; strDateHead is the label for
     * the header row of that month.
     */
    String strDate = "", strDateHead = "";
    /**
     * One-based month and its year, stepped by onContinueDate with year rollover.
     */
    private int yearBottom = 0, monthBottom = 0;

    /**
     * Also reports the screen to analytics every time the layout resource is requested.
     */
    @Override
    public int getLayoutResource() {
        BeerLao.sendAnalyticsScreen("Events List");
        return R.layout.activity_event;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        // The month must be set before loadData builds its URL, and initWidget must create the
        // list and adapter that the request's callback fills.
        showWindowAnimation(true);
        setToolbarShowHome();
        onStartDate();
        initWidget();
        loadData();
        setupWidget(true);
    }

    private void initWidget() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_app, R.color.primary, R.color.theme_app_dark);
        listMarketPlaceList = new ArrayList<>();
        // Starts with no data; the list is handed over later through setDataList.
        MarketPlaceEventListAdapter = new MarketPlaceEventListAdapter(mActivity, null);
        mLayoutManager = new FullyLinearLayoutManager(mActivity);
        recyclerViewEventList.setLayoutManager(mLayoutManager);
        recyclerViewEventList.setAdapter(MarketPlaceEventListAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
        setRecyclerViewOnClick();

    }

    private void setRecyclerViewOnClick() {
        MarketPlaceEventListAdapter.setOnTabItemListener(new OnTabIFragmentItemListener() {
            @Override
            public void onTabItemListener(View v, int position, boolean isAdsIns, boolean isEvent) {
                // The position indexes listMarketPlaceList directly, so header pseudo-items count
                // as positions too.
                if (listMarketPlaceList != null && listMarketPlaceList.size() > 0) {
                    if (listMarketPlaceList.get(position) != null) {
                        // ActivityOptions and startActivity with an options bundle need API 16, so
                        // older devices get a plain start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            Intent i = new Intent(new Intent(mActivity, MarketPlaceDetailActivity.class));
                            // The detail screen receives the tapped item serialized as JSON, plus
                            // the two flags from the adapter.
                            i.putExtra("ItemMarketPlace", new Gson().toJson(listMarketPlaceList.get(position)));
                            i.putExtra("ItemMarketPlace::Ads::Ins", isAdsIns);
                            i.putExtra("ItemMarketPlace::Event", isEvent);

                            // The detail screen scales up from the tapped view's bounds.
                            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
                            Bundle bundle = options.toBundle();
                            i.putExtra("isAnimation", false);

                            startActivity(i, bundle);
                        } else {
                            Intent i = new Intent(new Intent(mActivity, MarketPlaceDetailActivity.class));
                            i.putExtra("ItemMarketPlace", new Gson().toJson(listMarketPlaceList.get(position)));
                            i.putExtra("ItemMarketPlace::Ads::Ins", isAdsIns);
                            i.putExtra("ItemMarketPlace::Event", isEvent);
                            startActivity(i);
                        }
                    }
                }
            }
        });
    }

    private void loadData() {
        if (!isEndSkip) {
            // The URL is rebuilt on every call from the current strDate, so the month counters
            // decide which month is fetched.
            String url = AppSetting.API_URL_BUZZEBEES + "api/campaign?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&device_app_id=YOUR_DEVICE_APP_ID";
            if (!categoryId.equals("")) {
                url += "&cat=" + categoryId;
            }
            url += "&byConfig=true&config=" + listConfig + "&startdate=" + strDate;
            // The token value is masked before the URL goes to the log.
            Log.d(TAG, "loadDataURL:= " + url.replaceAll("token=[^&]*", "token=***"));
            viewProgress.setVisibility(View.VISIBLE);
            new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    viewProgress.setVisibility(View.GONE);
                    // Re-enables paging. The marker branches below clear it again when they issue
                    // their own follow-up request.
                    isLoadMore = true;
                    boolean isSetAdapter = false;
                    // The body is parsed as a JSON array of campaign items.
                    ArrayList<MarketPlaceListModel> listData = new Gson().fromJson(new String(responseBody), new TypeToken<List<MarketPlaceListModel>>() {
                    }.getType());

                    Log.d(TAG, "listData:= " + listData.size());

                    // An empty array ends paging; nothing is added to the list.
                    if (listData.size() == 0) {
                        isEndSkip = true;
                    }
                    // A single item with a negative ID is a status marker from the server, not a campaign
                    if (listData.size() == 1) {
                        if (listData.get(0).getID().equals("-1")) {
                            isLoadMore = false;
                            // -1 means the month has no events. The month moves forward and is
                            // requested at once, while isLoadMore stays off so scrolling cannot
                            // send a second request.
                            onContinueDate(true);
                            loadData();
                        } else if (listData.get(0).getID().equals("-2")) {
                            // A -2 on the very first response steps back one month and retries.
                            // Because isFirstLoad is cleared when this callback finishes, any
                            // later -2 ends paging.
                            if (isFirstLoad) {
                                isLoadMore = false;
                                onContinueDate(false);
                                loadData();
                            } else {
                                isEndSkip = true;
                            }
                        } else if (listData.get(0).getID().equals("-3")) {
                            isEndSkip = true;
                        } else {
                            // A lone real item is treated like a full page.
                            isSetAdapter = true;
                            // The header is added before the month advances, so it carries the
                            // label of the month just fetched.
                            setupWidgetHeader();
                            onContinueDate(true);
                        }
                    } else if (listData.size() > 1) {
                        isSetAdapter = true;
                        setupWidgetHeader();
                        onContinueDate(true);
                    }

                    // The list and adapter are updated only while paging continues. Marker
                    // branches reach this with isSetAdapter false and just refresh listeners.
                    hideSwipeRefresh();
                    if (!isEndSkip) {
                        if (isSetAdapter) {
                            listMarketPlaceList.addAll(listData);
                        }
                        setupWidget(isSetAdapter);
                        // Cleared even when a follow-up request is still pending, so that
                        // request's answer no longer counts as the first load.
                        isFirstLoad = false;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    Log.w(TAG, "onFailureEvent:= statusCode:= " + statusCode
                            + ", errorResponse:= " + errorResponse);
                    // isLoadMore is left as it was, so if this request came from scrolling, scroll
                    // paging stays off until a later request succeeds.
                    hideSwipeRefresh();
                    viewProgress.setVisibility(View.GONE);

                    if (errorResponse != null) {
                        try {
                            // A body that cannot be parsed only gets logged by the catch below.
                            ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                            if (item != null && item.getError() != null) {
                                if (item.getError().getCode() == 409) {
                                    // Session no longer valid: log out and tell the user
                                    if (item.getError().getId() == 1905 || item.getError().getId() == 2076) {
                                        UserLogin.Logout(mActivity, false);
                                        DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Logg.e("onFailureEvent:= statusCode:= " + statusCode
                                    + ", errorResponse:= " + errorResponse);
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends a pseudo-item whose ID is "header" and whose name is the month label, marking where
     * a month's items begin.
     */
    private void setupWidgetHeader() {
        MarketPlaceListModel item = new MarketPlaceListModel();
        item.setID("header");
        item.setName(strDateHead);
        listMarketPlaceList.add(item);
    }

    /**
     * Called once with the empty list at start-up and after every successful response. With isOnce
     * set, a new adapter is built; otherwise the existing one is given the list.
     */
    private void setupWidget(boolean isSetAdapter) {
        if (isOnce && isSetAdapter) {
            MarketPlaceEventListAdapter = new MarketPlaceEventListAdapter(mActivity, listMarketPlaceList);
            if (isSetAdapter) {
                recyclerViewEventList.setAdapter(MarketPlaceEventListAdapter);
            }
        } else {
            if (isSetAdapter) {
                MarketPlaceEventListAdapter.setDataList(listMarketPlaceList);
            }
        }
        // The listener is set again because the adapter may just have been replaced.
        setRecyclerViewOnClick();
        isOnce = false;

        // Each call replaces the previous scroll listener.
        recyclerViewEventList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = recyclerViewEventList.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (isLoadMore &&
                        ((visibleItemCount + pastVisiblesItems) >= totalItemCount)) {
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

    /**
     * The null check covers the case where the views have already been reset.
     */
    private void hideSwipeRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Every paging flag and the month go back to their start state, and the adapter is shown an
     * empty list before the new first request.
     */
    private void onRefreshData() {
        isOnce = true;
        isEndSkip = false;
        isFirstLoad = true;
        onStartDate();
        listMarketPlaceList = new ArrayList<>();
        listMarketPlaceList.clear();
        MarketPlaceEventListAdapter.setDataList(listMarketPlaceList);
        MarketPlaceEventListAdapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Starts paging at the first day of the current month. Calendar months are zero-based, hence
     * the +1.
     */
    private void onStartDate() {
        Calendar c = Calendar.getInstance();
        yearBottom = c.get(Calendar.YEAR);
        monthBottom = c.get(Calendar.MONTH) + 1;

        SimpleDateFormat dateformatMMDDYYYY = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat dateformatDDYYYY = new SimpleDateFormat("MMM yyyy");
        Date date = new Date();
        Date d1 = new Date();
        // For example, the current month 9 of year Y gives "Y-09-01".
        strDate = dateformatMMDDYYYY.format(d1) + "-01";
        strDateHead = dateformatDDYYYY.format(d1);
        Log.d(TAG,"Date:= "+strDateHead);
    }

    /**
     * Moves one month forward when isNextDate is true and one month back otherwise, rolling the
     * year at the ends.
     */
    private void onContinueDate(boolean isNextDate) {
        if (isNextDate) {
            // Month 12 of year Y becomes month 1 of Y+1; stepping back from month 1 of Y gives
            // month 12 of Y-1.
            if (monthBottom == 12) {
                monthBottom = 1;
                yearBottom++;
            } else {
                monthBottom++;
            }

            // Pads the month to two digits, so month 3 gives "Y-03-01" and month 10 gives
            // "Y-10-01".
            if (monthBottom < 10) {
                strDate = yearBottom + "-0" + monthBottom + "-01";
            } else {
                strDate = yearBottom + "-" + monthBottom + "-01";
            }

            // getMonths is zero-based, so month 10 maps to index 9. These labels use full month
            // names, while onStartDate uses the short form.
            strDateHead = new DateFormatSymbols().getMonths()[monthBottom - 1] + " " + yearBottom;
        } else {
            if (monthBottom == 1) {
                monthBottom = 12;
                yearBottom--;
            } else {
                monthBottom--;
            }

            if (monthBottom < 10) {
                strDate = yearBottom + "-0" + monthBottom + "-01";
            } else {
                strDate = yearBottom + "-" + monthBottom + "-01";
            }

            strDateHead = new DateFormatSymbols().getMonths()[monthBottom - 1] + " " + yearBottom;
        }
        Log.i(TAG, "strDate:= " + strDate);
    }

    /**
     * This screen applies no custom typeface.
     */
    @Override
    protected void setFontTypeFace() {

    }
}
