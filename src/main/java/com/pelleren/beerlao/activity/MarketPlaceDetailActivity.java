/*
 * Shows one market place item. On a fresh start it picks the detail fragment from two boolean
 * extras and passes it the item string, a layout id and a type. It also receives bus events:
 * refreshing points on an EventCallPoint whose isCall() is true, and forwarding an EventShare's
 * fields to onShared. ResumeUtil runs on every resume.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.util.Log;

import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.bus.model.EventShare;
import com.pelleren.beerlao.fragment.market_detail.MarketPlaceAdsInsFragment;
import com.pelleren.beerlao.fragment.market_detail.MarketPlaceDetailFragment;
import com.pelleren.beerlao.util.ResumeUtil;
import com.squareup.otto.Subscribe;

public class MarketPlaceDetailActivity extends BaseAppCompatActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_market_place_detail;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        // Show Window Animation.
        showWindowAnimation(true);
        if (savedInstanceState == null) {
            // Set Action bar.
            setToolbarShowHome();
            // Set Title.
            setToolbarTitle(getString(R.string.menu_drawer_marketplace));
            initFragment();
            setupWidget();
        }
    }

    private void initFragment() {
        arguments = new Bundle();
        // getExtras() is used without a null check, so the activity must be started with extras; a
        // missing "ItemMarketPlace" is passed on as null.
        arguments.putString("ItemMarketPlace", getIntent().getExtras().getString("ItemMarketPlace"));
        // Ads::Ins is tested first, so with both flags true the Ads/Ins fragment is used. A
        // missing flag counts as false, so an intent with neither flag shows the rewards detail.
        if (getIntent().getExtras().getBoolean("ItemMarketPlace::Ads::Ins", false)) {
            // Call Market Detail Adv. [Ins].
            fragment = new MarketPlaceAdsInsFragment();
            arguments.putInt("BaseMarketDetail::Layout", R.layout.fragment_market_detail_ads_ins);
            arguments.putString("type", "");
        } else if (getIntent().getExtras().getBoolean("ItemMarketPlace::Event", false)) {
            // Call Market Detail Event.
            BeerLao.sendAnalyticsScreen("Events Detail");
            fragment = new MarketPlaceDetailFragment();
            arguments.putInt("BaseMarketDetail::Layout", R.layout.fragment_market_detail);
            // Event and rewards share the fragment class and layout; only this type string tells
            // them apart, with an empty type for rewards.
            arguments.putString("type", "ItemMarketPlace::Event");
        } else {
            // Call Market Detail Rewards.
            BeerLao.sendAnalyticsScreen("Reward detail");
            fragment = new MarketPlaceDetailFragment();
            arguments.putInt("BaseMarketDetail::Layout", R.layout.fragment_market_detail);
            arguments.putString("type", "");
        }
        fragment.setArguments(arguments);
        // replace swaps out any fragment already in container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void setupWidget() {

    }

    @Override
    protected void setFontTypeFace() {

    }

    /**
     * Null events and events with isCall() false are ignored; only isCall() true triggers
     * getPoints().
     */
    @Override
    @Subscribe
    public void EventPoint(EventCallPoint event) {
        Log.e("EventPoint", "Points");
        if (event != null) {
            if (event.isCall()) {
                getPoints();
            }
        }
    }

    @Subscribe
    public void EventShareFacebook(EventShare event) {
        if (event != null) {
            onShared(event.getId(), event.getName(), event.getDescription(), event.getPicture(), event.getLink());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ResumeUtil.callResume(mActivity, mActivity, false);
    }

}
