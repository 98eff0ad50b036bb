/*
 * Hosts the market place list. createLayout shows the window animation, and on a fresh start it
 * sets up the toolbar and title. It then puts a MarketPlaceListFragment into
 * container_market_place_list, passing on the launching intent's "config" string.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.fragment.MarketPlaceListFragment;

public class MarketPlaceActivity extends BaseAppCompatActivity {

    @InjectView(R.id.ivShadow)
    public View ivShadow;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_market_place;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        // Show Window Animation.
        showWindowAnimation(true);
        // When state is restored, the fragment manager brings back the existing fragment, so
        // adding one here would stack a second copy; toolbar setup is skipped as well.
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
        // Arguments for the MarketPlace list.
        arguments = new Bundle();
        // getStringExtra returns null when no "config" was given, and that null is passed on to
        // the fragment.
        arguments.putString("config", getIntent().getStringExtra("config"));
        // Show the MarketPlace list.
        fragment = new MarketPlaceListFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_market_place_list, fragment).commit();
    }

    private void setupWidget() {

    }

    @Override
    protected void setFontTypeFace() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
