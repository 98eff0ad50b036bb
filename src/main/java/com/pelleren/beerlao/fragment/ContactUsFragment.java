/*
 * Contact Us screen that supplies a static layout and reports the screen view to analytics when
 * that layout is requested.
 */
package com.pelleren.beerlao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseFragment;

public class ContactUsFragment extends BaseFragment {
    public ContactUsFragment() {
    }

    @Override
    protected int getLayoutResource() {
        // The analytics call is tied to the layout request rather than to any data loading.
        BeerLao.sendAnalyticsScreen("Contact Us");
        return R.layout.fragment_contactus;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupData();
    }

    private void setupData() {
    }

}
