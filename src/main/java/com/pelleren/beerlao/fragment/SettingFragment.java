/*
 * Shows a settings menu as a vertical list and reacts to taps on its rows. After the base fragment
 * inflates the layout, createLayout builds the adapter, attaches the tap listener and sets the
 * activity title. A row that carries a fragment replaces the content of the setting container with
 * that fragment and adds the change to the back stack. Rows without a fragment are handled by
 * their position: the last one opens an email chooser and the one before it shows a toast.
 */
package com.pelleren.beerlao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.SettingActivity;
import com.pelleren.beerlao.adapter.SettingAdapter;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.listener.OnTabItemListener;

public class SettingFragment extends BaseFragment {
    @InjectView(R.id.recycler_view_market_place_list)
    RecyclerView recyclerViewMarketPlaceList;
    private SettingAdapter settingAdapter;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_place_recycler;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initWidget must run first because it creates settingAdapter, and setupData then attaches
        // the listener to it.
        initWidget();
        setupData();
        // The title is only changed when the host is SettingActivity, so any other host keeps its
        // own title.
        if (mActivity instanceof SettingActivity) {
            mActivity.setTitle("Setting");
        }
    }

    private void initWidget() {
        // Pull-to-refresh is switched off, so the SwipeRefreshLayout from the shared layout never
        // triggers a reload here.
        mSwipeRefreshLayout.setEnabled(false);
        settingAdapter = new SettingAdapter(mActivity);
        recyclerViewMarketPlaceList.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyclerViewMarketPlaceList.setAdapter(settingAdapter);
    }

    private void setupData() {
        settingAdapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View v, int position) {
                // Rows without a fragment are matched by their distance from the end. With 5
                // items, position 4 sends the email and position 3 shows the toast, and any other
                // such row does nothing.
                if (settingAdapter.getItem(position).getFragment() == null) {
                    if (position == settingAdapter.getItemCount() - 1) {
                        joinBzbsMarketplace();
                    } else if (position == settingAdapter.getItemCount() - 2) {
                        clearCache();
                    }
                } else {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.container_setting, settingAdapter.getItem(position).getFragment());
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // addToBackStack(null) lets the back button return from the opened fragment to
                    // this list.
                    transaction.addToBackStack(null).commit();
                }
            }
        });
    }

    private void clearCache() {
        Toast.makeText(mActivity, "Clear Cache", Toast.LENGTH_SHORT).show();
    }

    private void joinBzbsMarketplace() {
        String to_contact = "sales@vendor.example";
        String subject_contact = getString(R.string.menu_slide_main_email_sent_to_sales);
        String message_contact = "";
        // The body is built from four string resources, each followed by a CRLF line break.
        message_contact = message_contact + getString(R.string.vendor_email_01) + "\r\n";
        message_contact = message_contact + getString(R.string.vendor_email_02) + "\r\n";
        message_contact = message_contact + getString(R.string.vendor_email_03) + "\r\n";
        message_contact = message_contact + getString(R.string.vendor_email_04) + "\r\n";
        Intent email_contact = new Intent(Intent.ACTION_SEND);
        email_contact.putExtra(Intent.EXTRA_EMAIL, new String[]{to_contact});
        email_contact.putExtra(Intent.EXTRA_SUBJECT, subject_contact);
        email_contact.putExtra(Intent.EXTRA_TEXT, message_contact);
        // The message/rfc822 type limits the chooser to apps that handle email.
        email_contact.setType("message/rfc822");
        startActivity(Intent.createChooser(email_contact, "Choose an Email client :"));
    }
}
