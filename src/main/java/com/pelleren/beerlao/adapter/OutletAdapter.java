/*
 * Lists outlets in a RecyclerView, one row each, numbered from 1 and showing gold and platinum
 * values. When either value is longer than seven characters, the row switches to a collapsible
 * mode: a "More info"/"Hide info" toggle with a rotating arrow that reveals the full values in
 * contentInfo. The expanded state lives in each OutletModel's selected flag, so it survives
 * rebinds and notifyDataSetChanged. The list can come from the constructor or be replaced later
 * through addListAll or setDataList.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.OutletModel;

import java.util.ArrayList;

public class OutletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnTabItemListener onTabItemListener;
    private Activity activity;
    private final LayoutInflater mLayoutInflater;
    private int selectPos = 0;
    private ArrayList<OutletModel> listOutlet;

    /**
     * Keeps the list reference as given; null is allowed and yields zero rows.
     */
    public OutletAdapter(Activity activity, ArrayList<OutletModel> listmenu) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.listOutlet = listmenu;
    }

    /**
     * Has the same effect as setDataList: it swaps the list reference and rebinds every row.
     */
    public void addListAll(ArrayList<OutletModel> items) {
        listOutlet = items;
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever rebound
     * to the row it was created for. onBind still resets contentInfo's visibility, since the list
     * itself can be replaced.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.activity_outlet_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates no other holder type, so this cast always succeeds.
        ViewHolder mViewHolder = getHolder(holder);
        mViewHolder.onBind(position);
        if (onTabItemListener != null) {
            mViewHolder.setOnTabItemListener(position, onTabItemListener);
        }

    }

    private ViewHolder getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return listOutlet == null ? 0 : listOutlet.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_no)
        TextView tvNo;
        @InjectView(R.id.text_location_name)
        TextView textLocationName;
        @InjectView(R.id.layout_root)
        LinearLayout layoutRoot;
        @InjectView(R.id.tv_gold)
        TextView tvGold;
        @InjectView(R.id.tv_platinum)
        TextView tvPlatinum;
        @InjectView(R.id.content_info)
        LinearLayout contentInfo;
        @InjectView(R.id.arrow_platinum)
        ImageView arrowPlatinum;
        @InjectView(R.id.content_list)
        LinearLayout contentList;
        @InjectView(R.id.tv_gold_info)
        TextView tvGoldInfo;
        @InjectView(R.id.tv_platinum_info)
        TextView tvPlatinumInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }

        public void onBind(final int position) {
            final OutletModel item = listOutlet.get(position);

            // Integer addition runs before string concatenation, so position 0 shows "1", not
            // "01".
            tvNo.setText(position + 1 + "");
            textLocationName.setText(item.getOutlet_name());

            tvGold.setText(item.getGold());
            tvPlatinum.setText(item.getPlatinum());

            tvGoldInfo.setText(item.getGold());
            tvPlatinumInfo.setText(item.getPlatinum());

            // Resets every view the collapsible branch changes, because the holder may last have
            // shown a different expansion state. Without this, a short-value row could keep a
            // stale arrow, hidden platinum text or click handler.
            tvGold.setTextColor(Color.parseColor("#959595"));
            tvPlatinum.setVisibility(View.VISIBLE);
            arrowPlatinum.setVisibility(View.GONE);
            arrowPlatinum.setRotation(0);
            contentInfo.setVisibility(View.GONE);
            contentList.setOnClickListener(null);

            // Example: a gold value "1,250,000" has nine characters, over the limit of 7, so the
            // row switches to the toggle; "500" and "1,200" leave it in plain mode. Null values
            // count as short.
            if((item.getGold()!=null&&item.getGold().length()>7)||(item.getPlatinum()!=null&&item.getPlatinum().length()>7)) {
                tvGold.setText(item.isSelected() ? "Hide info" : "More info");
                tvGold.setTextColor(Color.parseColor("#009c3c"));

                tvPlatinum.setVisibility(View.GONE);
                arrowPlatinum.setVisibility(View.VISIBLE);
                arrowPlatinum.setRotation(item.isSelected() ? 180 : 0);
                contentInfo.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

                contentList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Updates the views directly for instant feedback, while the flag flip
                        // below makes later binds redraw the same state.
                        if (item.isSelected()) {
                            tvGold.setText("More info");
                            contentInfo.setVisibility(View.GONE);
                            // Animates to 360 instead of 0; 360 degrees looks the same as the 0
                            // that the next bind sets.
                            arrowPlatinum.animate().rotation(360).start();
                        } else {
                            tvGold.setText("Hide info");
                            contentInfo.setVisibility(View.VISIBLE);
                            arrowPlatinum.animate().rotation(180).start();
                        }
                        listOutlet.get(position).setSelected(!item.isSelected());

                    }
                });

            }

        }

        public void setOnTabItemListener(final int position, final OnTabItemListener onTabItemListener) {

            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onTabItemListener != null) {
                        onTabItemListener.onTabItemListener(view, position);
                    }

                    // notifyDataSetChanged rebinds all rows; each row's expansion state is kept
                    // through its model's selected flag.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Only rows bound after this call get the root click handler, since onBindViewHolder attaches
     * it only when this field is non-null.
     */
    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    public void setDataList(ArrayList<OutletModel> result) {
        this.listOutlet = result;
        notifyDataSetChanged();
    }


}
