/*
 * Opens the purchase screen. On a fresh start it sets the toolbar Home button and title, then
 * places a PurchaseFragment with an empty argument bundle in the container.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.fragment.PurchaseFragment;

public class PurchaseActivity extends BaseAppCompatActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_purchase;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);
        // On recreation, the fragment manager restores the PurchaseFragment it already holds, so
        // replacing it again here would build a second instance.
        if (savedInstanceState == null) {
            setToolbarShowHome();
            setToolbarTitle(getString(R.string.menu_drawer_purchase));
            initFragment();
            setupWidget();
        }
    }

    private void initFragment() {
        arguments = new Bundle();
        fragment = new PurchaseFragment();
        fragment.setArguments(arguments);
        // replace drops anything already in the container, and commit applies the change on a
        // later main-thread pass, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void setupWidget() {


    }

    @Override
    protected void setFontTypeFace() {

    }
}
