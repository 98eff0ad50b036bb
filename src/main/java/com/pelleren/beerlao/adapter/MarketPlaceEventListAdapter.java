/*
 * Shows MarketPlaceListModel entries in a RecyclerView as two kinds of row: a text header for
 * items whose ID is "header", and an event row with a cover image and a tappable area. Every
 * position has its own view type, so onCreateViewHolder can find the item from that type and
 * choose the layout, and onBindViewHolder then dispatches on the holder class. Event rows send an
 * analytics event on each bind, load their picture with Glide, and report taps with two flags
 * derived from the item type. setDataList swaps the list and refreshes all rows.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.listener.OnTabIFragmentItemListener;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;

import java.util.ArrayList;

public class MarketPlaceEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity activity;
    private ArrayList<MarketPlaceListModel> listMarketPlaceList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Stays null until setOnTabItemListener is called, and rows bound before then get no click
     * handler.
     */
    private OnTabIFragmentItemListener onTabItemListener;

    public MarketPlaceEventListAdapter(Activity activity, ArrayList<MarketPlaceListModel> listMarketPlaceList) {
        this.activity = activity;
        this.listMarketPlaceList = listMarketPlaceList;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    public void setDataList(ArrayList<MarketPlaceListModel> listMarketPlaceList){
        this.listMarketPlaceList = listMarketPlaceList;
        notifyDataSetChanged();
    }

    /**
     * Using the position as the view type gives each position its own type, so position 0 yields
     * viewType 0 and getItem(0). As a result, holders are only reused for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      final int viewType) {

        Log.d("OATE", "viewType:= " + viewType );
        RecyclerView.ViewHolder holder = null;
        MarketPlaceListModel item = getItem(viewType);
        // Only an ID equal to "header" selects the header layout, and getID must be non-null.
        if (item.getID().equals("header")) {
            Log.d("OATE", "item.getID():= " + item.getID() );
            holder = new ViewHolderHeaderList(mLayoutInflater.inflate(R.layout.fragment_market_place_event_header_recycler_list_row, parent, false));
        } else {
            holder = new ViewHolderList(mLayoutInflater.inflate(R.layout.fragment_market_place_event_recycler_list_row, parent, false));
        }
        return holder;
    }

    private MarketPlaceListModel getItem(int position) {
        return listMarketPlaceList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderHeaderList) {
            ViewHolderHeaderList mHolder = (ViewHolderHeaderList) holder;
            mHolder.onBind(listMarketPlaceList.get(position));
        } else if (holder instanceof ViewHolderList) {
            ViewHolderList mHolder = getHolder(holder);
            if (mHolder != null) {
                // This event is sent on every bind, including rebinds after scrolling or
                // notifyDataSetChanged. An item with ID 42 and name Fest sends the label
                // "42|Fest".
                BeerLao.sendAnalyticsEvent("Events List", "View Events", listMarketPlaceList.get(position).getID()+"|"+listMarketPlaceList.get(position).getName());
                mHolder.onBind(listMarketPlaceList.get(position));
                // A listener set after this bind reaches the row only once the row is rebound.
                if (onTabItemListener != null) {
                    mHolder.setOnTabItemListener(position, onTabItemListener);
                }
            }
        }
    }

    private ViewHolderList getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolderList) holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before setDataList supplies
        // data.
        return listMarketPlaceList == null ? 0 : listMarketPlaceList.size();
    }

    class ViewHolderList extends RecyclerView.ViewHolder {

        @InjectView(R.id.contentDashboard) RelativeLayout contentDashboard;
        @InjectView(R.id.contentViewpager) RelativeLayout contentViewpager;
        @InjectView(R.id.imageViewCover) ImageView imageViewCover;
        @InjectView(R.id.textViewLine) TextView textViewLine;

        ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.inject(this ,itemView);

        }

        public void onBind(MarketPlaceListModel item){

            String urlImage = FullImageUrlThumb(item.getFullImageUrl(),item.getID());
            Glide.with(activity)
                    .load(urlImage)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_loading)
                    .into(imageViewCover);

            // The height is two thirds of the stored screen width in integer pixels: a width of
            // 1080 gives 720, and 1000 gives 666.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT , BaseAppCompatActivity.gScreenWidth*2/3
            );
            contentDashboard.setLayoutParams(param);
            textViewLine.setText(item.getName());
            if(!item.getName().equals("")){
                textViewLine.setText(item.getName());
                textViewLine.setVisibility(View.GONE);
            }else{
                textViewLine.setText("");
                textViewLine.setVisibility(View.GONE);
            }
        }

        /**
         * The item is read from the current list at click time, using the bound position, and
         * header items are ignored. Types "5" and "6" report (true, false), type "9" reports
         * (false, true), and any other type reports (false, false). The following
         * notifyDataSetChanged rebinds every row, which sends the analytics event again for each
         * bound event row.
         */
        public void setOnTabItemListener(final int position , final OnTabIFragmentItemListener itemListener){
            contentDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener != null){
                        MarketPlaceListModel item = listMarketPlaceList.get(position);
                        if(!item.getID().equals("header")){
                            if(item.getType().equals("5") || item.getType().equals("6")){
                                itemListener.onTabItemListener(v , position , true,false);
                            }else if(item.getType().equals("9")){
                                itemListener.onTabItemListener(v, position, false, true);
                            }else{
                                itemListener.onTabItemListener(v,position,false,false);
                            }
                            notifyDataSetChanged();
                        }

                    }
                }
            });
        }

        /**
         * A non-empty URL has every "?" replaced by "-large?", so "a/b.jpg?v=1" becomes
         * "a/b.jpg-large?v=1", and a URL without "?" is returned unchanged. An empty URL is
         * replaced by a campaign picture path under AppSetting's API base URL, built from the item
         * ID with type=large.
         */
        public String FullImageUrlThumb(String image , String id){
            image = (!image.equals("") ? image.replace("?", "-large?") : AppSetting.API_URL_BUZZEBEES+"api/campaign/"+id+"/picture?type=large");
            return image;
        }
    }

    class ViewHolderHeaderList extends RecyclerView.ViewHolder {

        @InjectView(R.id.textViewLine) TextView textViewLine;

        ViewHolderHeaderList(View itemView) {
            super(itemView);
            ButterKnife.inject(this ,itemView);
        }

        /**
         * An empty name hides the header with GONE, so it takes up no space.
         */
        public void onBind(MarketPlaceListModel item){
            textViewLine.setText(item.getName());
            if(!item.getName().equals("")){
                textViewLine.setText(item.getName());
                textViewLine.setVisibility(View.VISIBLE);
            }else{
                textViewLine.setText("");
                textViewLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only rows bound after this call get the new listener.
     */
    public void setOnTabItemListener(OnTabIFragmentItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }
}
