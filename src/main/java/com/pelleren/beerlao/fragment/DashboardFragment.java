/*
 * Loads the dashboard feed from the API and shows it as rows in a recycler view with
 * pull-to-refresh. initInstance wires up the adapter and the refresh listener, then starts
 * loadData. Its success callback stores the reply in listDashboard, and initDashboardData groups
 * that list into rows for the adapter. The failure callback stops the spinner and may log the user
 * out on specific server errors, while bus events toggle a progress view or trigger a reload.
 */
package com.pelleren.beerlao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.adapter.DashboardAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.model.EventDashboardText;
import com.pelleren.beerlao.bus.model.EventProgressView;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.DashboardDataModel;
import com.pelleren.beerlao.model.DashboardModel;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment {
    private static String LOGCAT = DashboardFragment.class.getName();

    @InjectView(R.id.recycler_view_dashboard)
    RecyclerView recyclerViewDashboard;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private DashboardAdapter dashboardAdapter;
    private String url;
    /**
     * Raw feed from the latest successful response; initDashboardData reads it, so it must be set
     * before that call.
     */
    private ArrayList<DashboardModel> listDashboard;

    public DashboardFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initInstance();
    }

    private void initInstance() {
        // The adapter starts without data, and its rows arrive through setListDataNotify after the
        // first response.
        dashboardAdapter = new DashboardAdapter(mActivity, null);
        recyclerViewDashboard.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyclerViewDashboard.setAdapter(dashboardAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_app, R.color.theme_app_light, R.color.theme_app_dark);
        // Pulling down reruns the same request as the initial load below.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData());

        loadData();
    }

    final void loadData() {
        // The locale comes from the user's login settings, so each request asks for the feed in
        // the current locale.
        url = AppSetting.API_URL_BUZZEBEES + "api/main/dashboard?&app_name=beerlao&locale=" + UserLogin.GetLocale(mActivity);
        Log.d("loadData", "url : " + url);

        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The user may have left the dashboard before the reply came; its views are gone
                if (getView() == null) return;

                // The body is parsed as a JSON array of DashboardModel, and the new list replaces
                // the previous one rather than merging with it.
                listDashboard = new Gson().fromJson(new String(responseBody), new TypeToken<List<DashboardModel>>() {
                }.getType());
                initDashboardData();
                mSwipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d("loadData", "url : " + statusCode);
                if (getView() == null) return;
                mSwipeRefreshLayout.setRefreshing(false);

                if (errorResponse != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        if (item != null) {
                            if (item.getError() != null) {
                                // Only a 409 error whose id is 1905 or 2076 logs the user out and
                                // shows the server's message in a logout dialog; any other error
                                // gets no visible response.
                                if (item.getError().getCode() == 409) {
                                    if (item.getError().getId() == 1905 || item.getError().getId() == 2076) {
                                        UserLogin.Logout(mActivity, false);
                                        DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");


                                    }
                                }

                            }
                        }
                    } catch (Exception ex) {
                        // A body that is not valid error JSON lands here and is only logged.
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }

            }
        });
    }

    // Groups dashboard items into rows (two small items share a row) and rebuilds them as a JSON array
    private void initDashboardData() {


        // Any size other than big or medium counts as small. Example: small, small, big, small,
        // medium gives the rows [small, small], [big], [small], [medium], because medium flushes
        // the lone waiting small before taking its own row.
        String TypeBig = "big";
        String TypeMedium = "medium";
        boolean isSmall = false;
        // count is the number of small items waiting in listModel, so it is either 0 or 1 between
        // iterations.
        int count = 0;

        // One model object is reused for every row, but each row is serialized at once, so later
        // changes don't alter rows already written.
        DashboardDataModel dashboardDataModel = new DashboardDataModel();
        ArrayList<DashboardModel> listModel = new ArrayList<DashboardModel>();
        ArrayList<String> listJson = new ArrayList<String>();
        // listJson collects the opening bracket and then each row's JSON followed by a comma; the
        // comma after the final row is trimmed at the end.
        listJson.add("[");
        for (int i = 0; i < listDashboard.size(); i++) {
            DashboardModel dashboardModel = listDashboard.get(i);


            // An item with subcampaign details always gets a row of its own, and a waiting small
            // item is flushed first: small followed by subcampaign gives [small], [subcampaign].
            if (dashboardModel.getSubcampaigndetails() != null) {
                if (listModel.size() != 0) {
                    dashboardDataModel.setListDashboard(listModel);
                    listJson.add(new Gson().toJson(dashboardDataModel) + ",");
                    listModel = new ArrayList<DashboardModel>();
                }
                listModel.add(dashboardModel);
                dashboardDataModel.setListDashboard(listModel);
                listJson.add(new Gson().toJson(dashboardDataModel) + ",");

                listModel = new ArrayList<DashboardModel>();
                count = 0;

            } else {
                if (!dashboardModel.getSize().equalsIgnoreCase(TypeBig) && !dashboardModel.getSize().equalsIgnoreCase(TypeMedium)) {
                    isSmall = true;
                    count++;
                } else
                    isSmall = false;

                if (isSmall) {
                    listModel.add(dashboardModel);
                    if (count == 2) {
                        dashboardDataModel.setListDashboard(listModel);
                        listJson.add(new Gson().toJson(dashboardDataModel) + ",");
                        count = 0;
                        listModel = new ArrayList<DashboardModel>();
                    }
                } else {
                    // A big or medium item never shares a row, so a lone waiting small item is
                    // emitted first as a one-item row.
                    if (count == 1) {
                        dashboardDataModel.setListDashboard(listModel);
                        listJson.add(new Gson().toJson(dashboardDataModel) + ",");
                        count = 0;
                        listModel = new ArrayList<DashboardModel>();
                    }
                    listModel.add(dashboardModel);
                    dashboardDataModel.setListDashboard(listModel);
                    listJson.add(new Gson().toJson(dashboardDataModel) + ",");
                    count = 0;
                    listModel = new ArrayList<DashboardModel>();
                }
            }

            // At the last item any waiting small item is flushed, the final row's trailing comma
            // is cut and the array is closed; by this point the last entry always ends with a
            // comma.
            if (i == listDashboard.size() - 1) {

                if (listModel.size() != 0) {
                    dashboardDataModel.setListDashboard(listModel);
                    listJson.add(new Gson().toJson(dashboardDataModel) + ",");
                    count = 0;
                    listModel = new ArrayList<DashboardModel>();
                }

                listJson.set(listJson.size() - 1, listJson.get(listJson.size() - 1).substring(0, listJson.get(listJson.size() - 1).length() - 1));
                listJson.add("]");
            }
        }

        // An empty dashboard still needs a closed JSON array
        if (listDashboard.isEmpty())
            listJson.add("]");

        StringBuilder jsonResult = new StringBuilder();
        for (int i = 0; i < listJson.size(); i++)
            jsonResult.append(listJson.get(i));

        // Parsing the assembled string turns the row snapshots back into DashboardDataModel
        // objects; with no items the string is "[]" and the list comes back empty.
        ArrayList<DashboardDataModel> listDashboardData = new Gson().fromJson(jsonResult.toString(), new TypeToken<List<DashboardDataModel>>() {
        }.getType());

        dashboardAdapter.setListDataNotify(listDashboardData, recyclerViewDashboard);
    }

    @Subscribe
    public void onEventSetupProgress(EventProgressView event) {
        // Passes the event's finish flag on to the base class's progress view.
        if (event != null) {
            setupProgressView(event.isFinish());
        }
    }

    @Subscribe
    public void onEventFilter(EventDashboardText event) {
        // Any non-null filter event reloads the whole dashboard from the API.
        if (event != null) {
            loadData();
        }
    }

}
