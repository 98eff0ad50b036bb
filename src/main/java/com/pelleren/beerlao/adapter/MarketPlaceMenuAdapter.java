/*
 * Shows a selectable row of market-place menu entries in a RecyclerView. The adapter keeps one
 * selected index. Each bind marks the container selected only at that index and loads the icon and
 * English name. A tap notifies the optional OnTabItemListener, moves the selection to the tapped
 * position and redraws every row so that only one entry appears selected.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.marketplace.menu.MarketPlaceMenuModel;

import java.util.ArrayList;

public class MarketPlaceMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private OnTabItemListener onTabItemListener;
    private Activity activity;
    private ArrayList<MarketPlaceMenuModel> listMarketPlaceMenu;
    /**
     * Index of the highlighted entry. It starts at the first item and is updated only by taps, so
     * replacing the list with setDataList does not reset it.
     */
    private int selectPos = 0;

    public MarketPlaceMenuAdapter(Activity activity, ArrayList<MarketPlaceMenuModel> _listMarketPlaceMenu) {
        this.activity = activity;
        this.listMarketPlaceMenu = _listMarketPlaceMenu;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    public void setDataList(ArrayList<MarketPlaceMenuModel> dataList) {
        this.listMarketPlaceMenu = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Each position is its own view type, so holders are never recycled across positions;
     * onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolderMenu(mLayoutInflater.inflate(R.layout.fragment_market_place_recycler_menu_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderMenu mHolder = getHolder(holder);
        if (mHolder != null) {
            mHolder.onBind(position, listMarketPlaceMenu.get(position));
            if (onTabItemListener != null)
                mHolder.setOnTabItemListener(position, onTabItemListener);

        }

    }

    private ViewHolderMenu getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolderMenu) holder;
    }

    @Override
    public int getItemCount() {
        return listMarketPlaceMenu == null ? 0 : listMarketPlaceMenu.size();
    }

    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }


    class ViewHolderMenu extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_view_icon_menu)
        ImageView imageViewIconMenu;

        @InjectView(R.id.text_view_icon_menu)
        TextView textViewIconMenu;
        @InjectView(R.id.container_item)
        LinearLayout containerItem;

        ViewHolderMenu(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Selection state is set on every bind in both directions, so a holder that was selected
         * loses the highlight when another position is chosen.
         */
        public void onBind(int position, final MarketPlaceMenuModel itemMenuModel) {
            if (position == selectPos)
                containerItem.setSelected(true);
            else
                containerItem.setSelected(false);

            Glide.with(activity).load(itemMenuModel.getImage_url()).crossFade().into(imageViewIconMenu);
            textViewIconMenu.setText(itemMenuModel.getName_en());

        }

        /**
         * Registered only when a listener is set. The selection change and redraw live inside this
         * handler, so without a listener taps do not change the highlight.
         */
        public void setOnTabItemListener(final int position, final OnTabItemListener itemListener) {
            containerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onTabItemListener(v, position);
                    }
                    // Updated after the listener call, so the listener runs while the previous
                    // index is still selected.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

}
