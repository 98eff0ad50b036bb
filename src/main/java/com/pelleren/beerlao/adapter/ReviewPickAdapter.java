/*
 * Shows a fixed list of picker tiles, one for each drawable in images, and reports the position of
 * a tapped tile to an OnTabItemListener. getItemCount comes from images, so every position
 * RecyclerView binds is a valid index into that array in onBind. No data list is kept, and
 * onBindViewHolder passes null as the item.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.SettingModel;

public class ReviewPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * Its length is the item count, so adding a drawable here adds a tile with no other change.
     */
    private Integer[] images = {R.drawable.ic_photo_large, R.drawable.ic_photo_capture_large};
    private Activity activity;
    private OnTabItemListener onTabItemListener;
    private int selectPos = 0;

    public ReviewPickAdapter(Activity activity) {
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    private Fragment putData(String key, String value, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each position has its own view type, so a holder is reused only for the same tile.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mLayoutInflater.inflate(R.layout.fragment_review_item_pick_row, parent, false);
        final RecyclerView.ViewHolder holder = new ViewHolderReviewPick(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderReviewPick mHolder = getHolder(holder);
        if (mHolder != null) {
            // onBind draws from position alone, so null is passed as the item.
            mHolder.onBind(position, null);
            if (onTabItemListener != null) {
                mHolder.setOnTabItemListener(position, onTabItemListener);
            }
        }
    }

    private ViewHolderReviewPick getHolder(final RecyclerView.ViewHolder holder) {
        return (ViewHolderReviewPick) holder;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    class ViewHolderReviewPick extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemPick)
        ImageView itemPick;

        ViewHolderReviewPick(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Position 0 shows the first drawable and position 1 the second.
         */
        public void onBind(final int position, final SettingModel item) {
            Glide.with(activity)
                    .load(images[position])
                    .crossFade()
                    .into(itemPick);

        }

        /**
         * The click handler goes on the image itself, and the listener receives the tapped view
         * and its position.
         */
        public void setOnTabItemListener(final int position, final OnTabItemListener itemListener) {
            itemPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onTabItemListener(v, position);
                    }
                }
            });
        }
    }


}
