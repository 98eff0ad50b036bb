/*
 * Shows the request-help form in the review layout with the soft keyboard hidden. On a fresh start
 * it places a RequestHelpFragment in the container. Back pops a fragment when the back stack has
 * one; otherwise it posts an EventBackPressed on the bus.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventBackPressed;
import com.pelleren.beerlao.fragment.RequestHelpFragment;

public class RequestHelpActivity extends BaseAppCompatActivity {
    @Override
    public int getLayoutResource() {
        // The soft-input mode is set while the layout is being supplied, so the keyboard stays
        // hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.activity_review;

    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);
        if (savedInstanceState == null) {
            setToolbarShowHome();
            initFragment();
            setupWidget();
        }
    }

    private void initFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container,RequestHelpFragment.newInstance()).commit();
    }

    private void setupWidget() {

    }

    @Override
    protected void setFontTypeFace() {

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so with an empty stack this activity does not close
        // itself; closing is left to whatever handles the posted event.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            BusProvider.getInstance().post(new EventBackPressed(true));
        }
    }
}
