/*
 * Shows a searchable list of outlets and opens a selected outlet in a maps app. On creation, any
 * cached outlet JSON is shown first, and then the list is fetched from the API. The first network
 * result replaces the cached rows and is written back to the cache. Typing in the search field
 * posts an EventFilterLocation on the bus, and onEventFilter narrows the full list by outlet name
 * for the adapter. Pull-to-refresh empties the list and fetches again, and isOnce makes the next
 * result go into a fresh adapter.
 */
package com.pelleren.beerlao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.adapter.OutletAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventFilterLocation;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.OutletModel;
import com.pelleren.beerlao.util.CacheNameUtil;
import com.pelleren.beerlao.util.GPSTracker;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OutletActivity extends BaseAppCompatActivity {

    @InjectView(R.id.etSearch)
    EditText etSearch;
    /**
     * Holds the latest search result. It is rebuilt on each filter event and passed to the
     * adapter; it is never used for taps.
     */
    private ArrayList<OutletModel> listAll;
    /**
     * Set by pull-to-refresh so that the next setupWidget builds a new adapter instead of updating
     * the current one. setupWidget resets it to false.
     */
    private boolean isOnce = false;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.recycler_view_event_list)
    RecyclerView recyclerViewEventList;
    /**
     * The full, unfiltered outlet list. It is the source for search filtering and for the map
     * intent in onInfoWindowClick.
     */
    private ArrayList<OutletModel> listMarketPlaceList;
    private OutletAdapter OutletAdapter;
    private FullyLinearLayoutManager mLayoutManager;
    /**
     * Stays true until the first network result arrives. That result clears the rows loaded from
     * cache once, and later results only append.
     */
    private boolean isFirstLoad = true;
    GPSTracker gpsTracker;
    @Override
    public int getLayoutResource() {
        BeerLao.sendAnalyticsScreen("Outlet List");
        return R.layout.activity_outlet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);
        gpsTracker = new GPSTracker(this.getApplicationContext());
        setToolbarShowHome();
        initWidget();
        // A null or empty cache skips the cached display, so a first launch shows only the
        // progress view until the request returns.
        String response = onReadCache(CacheNameUtil.Outlet);
        if (response != null && !response.equals("")) {
            onSetData(true, response);
        }
        // The request always runs, even when cached rows were shown, so the cache is refreshed on
        // every visit.
        loadData();
    }
    private void initWidget() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_app, R.color.primary, R.color.theme_app_dark);
        listMarketPlaceList = new ArrayList<>();
        // The adapter starts with no data; setupWidget fills it once cached or network rows
        // arrive.
        OutletAdapter = new OutletAdapter(mActivity, null);
        mLayoutManager = new FullyLinearLayoutManager(mActivity);
        recyclerViewEventList.setLayoutManager(mLayoutManager);
        recyclerViewEventList.setAdapter(OutletAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }
    private void loadData() {
        // The outlets are read as a JSON array of OutletModel from the partner config blob
        // endpoint.
        String url = AppSetting.API_URL_BUZZEBEES+"api/config/beerlao_partner/blob";
        Log.d(TAG, "loadDataURL:= " + url);
        viewProgress.setVisibility(View.VISIBLE);
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                viewProgress.setVisibility(View.GONE);
                // The list is updated before the raw body is cached, so a body that fails to parse
                // is not saved.
                onSetData(false, new String(responseBody));
                onSaveCache(CacheNameUtil.Outlet, new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.w(TAG, "onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                hideSwipeRefresh();
                viewProgress.setVisibility(View.GONE);
                if (errorResponse != null) {
                    try {
                        ErrorModel item = (new Gson()).fromJson(new String(errorResponse), ErrorModel.class);
                        // Only an error body with code 409 and id 1905 or 2076 logs the user out
                        // and shows the logout dialog. Any other error just stops the spinners.
                        if (item != null && item.getError() != null && item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                            UserLogin.Logout(mActivity, false);
                            DialogUtils.getAlertBlurDialog(mActivity, "", (getString(R.string.string_ok2)), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                        }
                    } catch (Exception ex) {
                        // An error body that is not valid ErrorModel JSON is logged and ignored,
                        // so the failure is silent to the user.
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }
    /**
     * Cached data always appends. The first network result clears the list once, so it replaces
     * the cached rows instead of duplicating them. An empty cached result is skipped; an empty
     * network result still stops the refresh spinner and updates the list.
     */
    private void onSetData(boolean isCache, String response) {
        ArrayList<OutletModel> listData = (new Gson()).fromJson(response, new TypeToken<List<OutletModel>>() {
        }.getType());
        if (listData.size() != 0 || !isCache) {
            hideSwipeRefresh();
            if (!isCache && isFirstLoad) {
                listMarketPlaceList.clear();
                isFirstLoad = false;
            }
            // Example: 3 cached rows are shown, then a network result of 5 arrives. The list is
            // cleared once and ends with 5 rows, not 8.
            listMarketPlaceList.addAll(listData);
            setupWidget();
        }
    }
    private void setupWidgetFilter() {
        OutletAdapter.addListAll(listAll);
    }
    private void setupWidget() {
        // After a refresh, a new adapter gets the list. Otherwise the existing adapter is updated
        // in place through setDataList.
        if (isOnce) {
            OutletAdapter = new OutletAdapter(mActivity, listMarketPlaceList);
            recyclerViewEventList.setAdapter(OutletAdapter);
        } else {
            OutletAdapter.setDataList(listMarketPlaceList);
        }

        // The listener is attached on each setupWidget call. Each text change goes through
        // filterLocation to the bus, not straight to the adapter.
        etSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                filterLocation(s);

            }
        });
        isOnce = false;
    }
    /**
     * position must be a valid index into listMarketPlaceList. For example, outlet "A" at 17.9,
     * 102.6 gives geo:17.9,102.6?q=17.9%2C102.6(A)&z=16; Uri.encode escapes the comma and leaves
     * the parentheses unchanged.
     */
    public void onInfoWindowClick(int position,View v) {
        String label = "" + listMarketPlaceList.get(position).getOutlet_name();
        String uriBegin = "geo:" + listMarketPlaceList.get(position).getLatitude() + "," + listMarketPlaceList.get(position).getLongitude();
        String query = listMarketPlaceList.get(position).getLatitude() + "," + listMarketPlaceList.get(position).getLongitude() + "(" + label + ")";
        String encodedQuery = Uri.encode(query);
        String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
        Uri uri = Uri.parse(uriString);
        Intent in = new Intent(android.content.Intent.ACTION_VIEW, uri);
        // ActivityOptions.makeScaleUpAnimation exists from API 16 on. Newer devices grow the maps
        // screen out of the tapped view; older ones start it without an animation.
        if (Build.VERSION.SDK_INT >= 16) {
            Bundle bundle = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
            startActivity(in, bundle);
        } else {
            startActivity(in);
        }
    }
    private void hideSwipeRefresh() {
        // The network callbacks may run when the layout is not bound, so a null layout is skipped.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Clears the adapter at once so the old rows disappear while the new request runs. isOnce then
     * routes the result into a new adapter. isFirstLoad is already false, so the new list is
     * appended to but never cleared again.
     */
    private void onRefreshData() {
        isOnce = true;
        listMarketPlaceList = new ArrayList<>();
        listMarketPlaceList.clear();
        OutletAdapter.setDataList(listMarketPlaceList);
        OutletAdapter.notifyDataSetChanged();
        loadData();
    }
    public void filterLocation(CharSequence s) {
        // Filtering is handed to onEventFilter through the shared bus instead of being done
        // inline.
        BusProvider.getInstance().post(new EventFilterLocation(s));
    }
    @Subscribe
    public void onEventFilter(EventFilterLocation event) {
        if (event != null) {
            ArrayList<OutletModel> filter = new ArrayList<>();
            for (int i = 0; i < listMarketPlaceList.size(); ++i) {
                if (listMarketPlaceList.get(i).getOutlet_name().toLowerCase().contains(event.getS().toString().toLowerCase())) {
                    filter.add(listMarketPlaceList.get(i));
                }
            }
            listAll = new ArrayList<>();
            listAll.addAll(filter);
            setupWidgetFilter();
        }
    }
    @Override
    protected void setFontTypeFace() {

    }
}
