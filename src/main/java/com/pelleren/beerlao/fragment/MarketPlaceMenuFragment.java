/*
 * Shows the market place category menu as a list and announces the chosen category on the event
 * bus. createLayout attaches an empty adapter and calls loadData, which issues a GET. On success
 * the JSON array is parsed into listMarketPlaceMenu, and setupData hands it to the adapter and
 * installs a tap listener that posts the tapped entry's id and list config. On failure the body is
 * parsed as an ErrorModel, and only two specific conflict errors log the user out behind a dialog.
 */
package com.pelleren.beerlao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.adapter.MarketPlaceMenuAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventMarketPlaceChangeCategory;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.marketplace.menu.MarketPlaceMenuModel;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MarketPlaceMenuFragment extends BaseFragment{
    @InjectView(R.id.recycler_view_market_place_list)
    RecyclerView recyclerViewMarketPlaceList;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String url;
    /**
     * Set only by a successful response; the tap listener indexes it by position, so it must stay
     * the same list the adapter was given.
     */
    private ArrayList<MarketPlaceMenuModel> listMarketPlaceMenu;
    private MarketPlaceMenuAdapter marketPlaceMenuAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_place_recycler;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pull-to-refresh is switched off, and nothing in the fragment reloads on a swipe.
        mSwipeRefreshLayout.setEnabled(false);
        // The adapter is attached at once with a null list; setupData supplies the data when the
        // request succeeds.
        marketPlaceMenuAdapter = new MarketPlaceMenuAdapter(mActivity,null);
        recyclerViewMarketPlaceList.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyclerViewMarketPlaceList.setAdapter(marketPlaceMenuAdapter);
        loadData();
    }

    private void loadData(){
        // The path is appended straight to the API base URL, so that base must end with a slash;
        // the config value comes from AppSetting.CONFIG_MENU.
        url = AppSetting.API_URL_BUZZEBEES + "api/campaigncat/menu?config="+AppSetting.CONFIG_MENU+"&device_app_id=YOUR_DEVICE_APP_ID";
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset; the TypeToken keeps the
                // element type, so Gson builds MarketPlaceMenuModel objects rather than maps.
                listMarketPlaceMenu = new Gson().fromJson(new String(responseBody), new TypeToken<List<MarketPlaceMenuModel>>() {}.getType());
                setupData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
                // With no body nothing happens; a body that fails to parse is caught below and
                // only logged.
                if (errorResponse!=null){
                    try{
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        // Only error code 409 with id 1905 or 2076 logs the user out and shows the
                        // server's message in a logout dialog; every other error is ignored.
                        if(item != null && item.getError() != null && item.getError().getCode() == 409){
                            if(item.getError().getId() == 1905 || item.getError().getId() == 2076) {
                                UserLogin.Logout(mActivity,false);
                                DialogUtils.getAlertBlurDialog(
                                        mActivity,
                                        "",
                                        getString(R.string.string_ok2),
                                        getString(R.string.dialog_logout_header),
                                        item.getError().getMessage(),
                                        "logout");
                            }
                        }
                    }catch (Exception ex2){
                        Logg.e("onFailureEvent:= "+ "statusCode:= "+statusCode+", errorResponse:= "+errorResponse);
                    }
                }
            }
        });
    }

    private void setupData(){
        marketPlaceMenuAdapter.setDataList(listMarketPlaceMenu);
        marketPlaceMenuAdapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View v, int position) {
                // position indexes listMarketPlaceMenu, the same list given to the adapter above.
                BusProvider.getInstance().post(new EventMarketPlaceChangeCategory(listMarketPlaceMenu.get(position).getId(),listMarketPlaceMenu.get(position).getList_config()));
            }
        });
    }
}
