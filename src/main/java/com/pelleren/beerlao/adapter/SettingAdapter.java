/*
 * Builds a fixed list of settings rows and shows each one in a RecyclerView as a title with an
 * optional next arrow. The constructor fills the list once, so the count and the items are ready
 * before the first layout. onBindViewHolder sets a row's text and arrow and, if a listener was
 * registered, makes a click on the row container report its position. A click also records that
 * position and redraws every row. The adapter stores a fragment in each model but never shows one
 * itself.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.fragment.AboutUsFragment;
import com.pelleren.beerlao.fragment.PrivacyTermsFragment;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.SettingModel;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity activity;
    private final LayoutInflater mLayoutInflater;

    private ArrayList<SettingModel> listSetting;


    private OnTabItemListener onTabItemListener;

    /**
     * Last clicked row, written by the click handler; it starts at the first row.
     */
    private int selectPos = 0;


    public SettingAdapter(Activity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        setupDrawerMenu();
    }


    private void setupDrawerMenu() {

        listSetting = new ArrayList<>();
        listSetting.add(new SettingModel(activity.getString(R.string.menu_settings_item_3), true, new AboutUsFragment()));
        // The three terms-style entries each get their own PrivacyTermsFragment, told apart only
        // by a "type" argument equal to that entry's title string.
        listSetting.add(new SettingModel(activity.getString(R.string.menu_settings_item_4), true, putData("type", activity.getString(R.string.menu_settings_item_4), new PrivacyTermsFragment())));
        listSetting.add(new SettingModel(activity.getString(R.string.menu_settings_item_5), true, putData("type", activity.getString(R.string.menu_settings_item_5), new PrivacyTermsFragment())));
        listSetting.add(new SettingModel(activity.getString(R.string.menu_settings_item_6), true, putData("type", activity.getString(R.string.menu_settings_item_6), new PrivacyTermsFragment())));
        // These last two entries have no arrow and a null fragment, so code that reads their
        // fragment must handle null.
        listSetting.add(new SettingModel(activity.getString(R.string.menu_settings_item_9), false, null));
        listSetting.add(new SettingModel(activity.getString(R.string.menu_settings_item_joinbz), false, null));
    }

    /**
     * Replaces any arguments on the fragment with a bundle holding one string, then returns the
     * same fragment so it can be built inline.
     */
    private Fragment putData(String key, String value, Fragment fragment) {
        Bundle b = new Bundle();
        b.putString(key, value);
        fragment.setArguments(b);
        return fragment;

    }

    /**
     * Each position is its own view type, so RecyclerView recycles a holder only back into the
     * position it was made for. onCreateViewHolder ignores the value and inflates the same row
     * layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderMenu(mLayoutInflater.inflate(
                R.layout.fragment_setting_row, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderMenu holderReviewPick = getHolder(holder);
        if (holderReviewPick != null) {
            holderReviewPick.onBind(position, getItem(position));
            // A listener set after rows were bound reaches them only when they are bound again,
            // for example after a click's full refresh.
            if (onTabItemListener != null)
                holderReviewPick.setOnTabItemListener(position, onTabItemListener);
        }
    }

    public SettingModel getItem(int position) {
        return listSetting.get(position);
    }

    private ViewHolderMenu getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolderMenu) holder;
    }


    @Override
    public int getItemCount() {
        return (listSetting == null) ? 0 : listSetting.size();
    }


    public void setOnTabItemListener(OnTabItemListener itemListener) {
        onTabItemListener = itemListener;
    }


    class ViewHolderMenu extends RecyclerView.ViewHolder {


        @InjectView(R.id.textViewItem)
        TextView textViewItem;

        @InjectView(R.id.imageViewIconNext)
        ImageView imageViewIconNext;

        @InjectView(R.id.contentSetting)
        LinearLayout contentSetting;



        ViewHolderMenu(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }

        public void onBind(int pos, final SettingModel item) {

            textViewItem.setText(item.getTitle());

            if (item.isIconNavi()) {
                imageViewIconNext.setVisibility(View.VISIBLE);
            } else {
                imageViewIconNext.setVisibility(View.GONE);
            }

        }

        public void setOnTabItemListener(final int position, final OnTabItemListener itemListener) {

            contentSetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemListener != null)
                        itemListener.onTabItemListener(v, position);

                    // notifyDataSetChanged rebinds every row, which also attaches click handlers
                    // again with fresh positions.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });

        }

    }
}
