/*
 * Feeds a dashboard list in which each row is one campaign group, shown as a header plus a
 * horizontal strip of that group's campaigns. onCreateViewHolder always inflates the pager layout.
 * For each row, onBindViewHolder picks between a plain horizontal RecyclerView for the reward type
 * and a RecyclerViewPager that advances every 2.5 seconds through a Handler kept on the holder.
 * onViewAttachedToWindow restarts that loop when a row comes back on screen. Both widgets get a
 * new LayoutAdapter over the group's campaigns, and setListDataNotify swaps the whole list and
 * rebinds.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.MainActivity;
import com.pelleren.beerlao.adapter.pager.LayoutAdapter;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.model.CampaignGroupModel_New;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.util.lib_utils.ValidateUtils;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

/**
 * type is the fallback row type, used when a group carries none of its own.
 */
public class DashboardAdapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Non-null after either constructor; setListDataNotify replaces it by reference.
     */
    private ArrayList<CampaignGroupModel_New> listDashboardData;
    private Activity activity;
    private String type;
    private RecyclerView recyclerView;
    private final LayoutInflater mLayoutInflater;

    public static final String typeSmall = "small";
    public static String typeMedium = "medium";
    public static String typeBig = "big";
    /**
     * Last parent passed to onCreateViewHolder.
     */
    private ViewGroup parent;


    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
     */
    public DashboardAdapter_New(Activity activity, ArrayList<CampaignGroupModel_New> listDashboardData, String type, RecyclerView recyclerView) {
        if (listDashboardData == null)
            this.listDashboardData = new ArrayList<>();
        else
            this.listDashboardData = listDashboardData;
        this.recyclerView = recyclerView;
        this.type = type;
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Wraps one group as a one-item list; a null group gives an empty adapter.
     */
    public DashboardAdapter_New(Activity activity, CampaignGroupModel_New DashboardData, String type, RecyclerView recyclerView) {
        listDashboardData = new ArrayList<>();
        if (DashboardData != null)
            listDashboardData.add(DashboardData);
        this.recyclerView = recyclerView;
        this.type = type;
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * The list is stored without copying, so later changes by the caller show up on the next bind.
     */
    public void setListDataNotify(ArrayList<CampaignGroupModel_New> listDashboardData, RecyclerView rv) {
        this.listDashboardData = listDashboardData;
        this.recyclerView = rv;
        DashboardAdapter_New.this.notifyDataSetChanged();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for; 5 groups give 5 types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * viewType is ignored. attachToRoot is false because RecyclerView adds the view to parent
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        final View v = mLayoutInflater.inflate(R.layout.fragment_dashboard_custom_item_viewpager, parent, false);
        return new ViewHolderPager(v);
    }

    /**
     * Plain cast; a holder of any other class throws ClassCastException.
     */
    private DashboardAdapter_New.ViewHolderPager getHolderPager(RecyclerView.ViewHolder holder) {
        return (ViewHolderPager) holder;
    }

    private DashboardAdapter_New.ViewHolderItemCustom getHolderCustom(RecyclerView.ViewHolder holder) {
        return (ViewHolderItemCustom) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CampaignGroupModel_New item = getItem(position);
        if (holder instanceof ViewHolderPager) {
            // Any auto-scroll loop from an earlier bind of this holder is cancelled first.
            getHolderPager(holder).autoScrollHandler.removeCallbacks(getHolderPager(holder).autoScrollRunnable);
            // Clearing it stops onViewAttachedToWindow from restarting an old loop when this bind
            // sets none, for a reward row or a null item.
            getHolderPager(holder).autoScrollRunnable = null;
            if (item != null) {
                // The group's own type, when set, overrides the adapter's type for this row.
                String type = ValidateUtils.value(item.getType()).equals("") ? this.type : item.getType();
                LinearLayout.LayoutParams param;
                // On a 1080 px screen, a reward strip is 1080 wide and (int)(432 - 50) = 382 px
                // tall, while other types get 1080 * 2 / 3 + 50 = 770 px.
                if (type.equalsIgnoreCase(AppSetting.CAT_REWARD)) {
                    param = new LinearLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth, (int) (BaseAppCompatActivity.gScreenWidth / 2.5 - 50));
                    // The right padding is a third of the screen width in px, so 1080 gives 360 px.
                    getHolderPager(holder).recyclerView.setPadding(dpToPx(1), 0, BaseAppCompatActivity.gScreenWidth / 3, 0);
                } else {
                    param = new LinearLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth, (BaseAppCompatActivity.gScreenWidth * 2 / 3 + 50));
                }

                // The count is left off when type matches, ignoring case; otherwise
                // the text reads like "Name ( 4 ) ".
                getHolderPager(holder).tvRewardsHeader.setText(item.getName() + (type.equalsIgnoreCase(AppSetting.CAT_REWARD) ? "" : " ( " + item.getCampaigns().size() + " ) "));
                // A fresh manager is made per bind; the auto-scroll runnable reads it to find the
                // last visible item.
                final LinearLayoutManager layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

                // Only one of the two widgets is visible at a time. Turning off nested scrolling
                // keeps the inner strip from passing its scrolls to the outer list.
                if (type.equalsIgnoreCase(AppSetting.CAT_REWARD)) {
                    getHolderPager(holder).recyclerView.setVisibility(View.VISIBLE);
                    getHolderPager(holder).recyclerViewPager.setVisibility(View.GONE);
                    getHolderPager(holder).recyclerView.setNestedScrollingEnabled(false);
                    getHolderPager(holder).recyclerView.setLayoutParams(param);
                    getHolderPager(holder).recyclerView.setLayoutManager(layout);
                    // Each bind builds a new LayoutAdapter over the group's campaigns and the
                    // resolved type.
                    getHolderPager(holder).recyclerView.setAdapter(new LayoutAdapter(activity, getHolderPager(holder).recyclerView, item.getCampaigns(), type));
                    getHolderPager(holder).recyclerView.setHasFixedSize(true);
                    getHolderPager(holder).recyclerView.setLongClickable(true);
                } else {
                    getHolderPager(holder).recyclerView.setVisibility(View.GONE);
                    getHolderPager(holder).recyclerViewPager.setVisibility(View.VISIBLE);
                    getHolderPager(holder).recyclerViewPager.setNestedScrollingEnabled(false);
                    getHolderPager(holder).recyclerViewPager.setLayoutParams(param);
                    getHolderPager(holder).recyclerViewPager.setLayoutManager(layout);
                    getHolderPager(holder).recyclerViewPager.setAdapter(new LayoutAdapter(activity, getHolderPager(holder).recyclerViewPager, item.getCampaigns(), type));
                    getHolderPager(holder).recyclerViewPager.setHasFixedSize(true);
                    getHolderPager(holder).recyclerViewPager.setLongClickable(true);
                    // The holder's Handler posts to the looper of the thread that created the holder.
                    final Handler handler = getHolderPager(holder).autoScrollHandler;
                    // Advances the pager by one item every 2.5 seconds while it is attached to a window
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Returning without a re-post ends the loop while the row is detached;
                            // onViewAttachedToWindow posts it again.
                            if (!ViewCompat.isAttachedToWindow(getHolderPager(holder).recyclerViewPager))
                                return;
                            // layout is this pager's manager: with items 0 to 2 visible, it
                            // returns 2 and the pager jumps to 3.
                            getHolderPager(holder).recyclerViewPager.getLayoutManager().scrollToPosition(layout.findLastVisibleItemPosition() + 1);
                            // Re-posting itself keeps one loop alive until detach or
                            // removeCallbacks.
                            handler.postDelayed(this, 2500);

                        }
                    };
                    // Stored so that the next bind and onViewAttachedToWindow can cancel or
                    // restart this exact runnable.
                    getHolderPager(holder).autoScrollRunnable = runnable;
                    // The first advance comes 2.5 seconds after the bind.
                    handler.postDelayed(runnable, 2500);
                }
            }
        } else if (holder instanceof ViewHolderItemCustom) {
            // Clears the rows from a previous bind, since the holder may be reused.
            getHolderCustom(holder).contentLayout.removeAllViews();
            CampaignGroupModel_New itemCustom = item;
            // One row per campaign; an empty campaign list leaves the layout empty.
            for (int i = 0; i < itemCustom.getCampaigns().size(); i++) {
                // Inflated without a parent, so the row root's XML layout params are not applied
                // and addView gives it the container's defaults.
                View viewPager = mLayoutInflater.inflate(R.layout.fragment_dashboard_custom_item_row_new, null);
                ViewHolderItem holderItem = new ViewHolderItem(viewPager);
                // Height is two thirds of the screen width, so 1080 px gives 720 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseAppCompatActivity.gScreenWidth * 2 / 3);

//---------------------------------------LINE---------------------------------------------------

                if (!listDashboardData.get(position).getCampaigns().get(0).getName().equals("") && i == 0) {
                    holderItem.textViewLine.setText(listDashboardData.get(position).getCampaigns().get(0).getName());
                    holderItem.textViewLine.setVisibility(View.VISIBLE);
                }

//----------------------------------------IMAGE-------------------------------------------------------------------

                String url = listDashboardData.get(position).getCampaigns().get(i).getFullImageUrl();
                Glide.with(activity).load(url).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holderItem.imageViewCover);
                holderItem.contentViewpager.setLayoutParams(params);
                getHolderCustom(holder).contentLayout.addView(viewPager);

                // Cast so the click handler gets a MarketPlaceListModel; a campaign of another
                // type throws here.
                final MarketPlaceListModel finalItem = (MarketPlaceListModel) item.getCampaigns().get(i);
                // Only a MainActivity host receives the click; other hosts ignore it.
                holderItem.contentViewpager.setOnClickListener(v -> {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).onEventDashboardClickItem(finalItem, false);
                    }
                });
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts the auto-scroll loop that stops while the row is detached.
        if (holder instanceof ViewHolderPager && getHolderPager(holder).autoScrollRunnable != null) {
            // Removing first leaves a single pending post, so reattaching while a tick is queued
            // does not start a second loop.
            getHolderPager(holder).autoScrollHandler.removeCallbacks(getHolderPager(holder).autoScrollRunnable);
            getHolderPager(holder).autoScrollHandler.postDelayed(getHolderPager(holder).autoScrollRunnable, 2500);
        }
    }

    /**
     * Stop the repeating timer loop
     */
    public void stop() {
        // With started false, a tick that is already running skips its re-post.
        started = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Start the repeating timer loop, re-posted every 2 seconds while started
     */
    public void start() {
        // Each call queues one more post, so two calls before stop leave two loops; stop's
        // removeCallbacks drops both pending posts.
        started = true;
        handler.postDelayed(runnable, 2000);
    }

    private boolean started = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick only calls start again, so while started the loop fires every 2 seconds.
            if (started) {

                start();
            }
        }
    };

    protected CountDownTimer gCountDownTimer;


    /**
     * Scales by display density, so at density 3.0 dpToPx(1) returns 3; the int cast drops any
     * fraction.
     */
    public int dpToPx(int dp) {
        Resources r = activity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /*Image Viewpager */
    class ViewHolderPager extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvRewardsHeader)
        TextView tvRewardsHeader;
        @InjectView(R.id.recyclerView)
        RecyclerView recyclerView;
        @InjectView(R.id.recyclerViewPager)
        RecyclerViewPager recyclerViewPager;
        @InjectView(R.id.containerViewPager)
        LinearLayout containerViewPager;
        // Drives the auto-scroll loop of recyclerViewPager; the runnable is replaced on each bind.
        final Handler autoScrollHandler = new Handler();
        /**
         * Null when the current bind set no auto-scroll loop.
         */
        Runnable autoScrollRunnable;

        ViewHolderPager(View view) {
            super(view);
            // Fills the four @InjectView fields through the matching ViewInjector; a missing id
            // throws here.
            ButterKnife.inject(this, view);
        }

    }

    /*One line */
    class ViewHolderItem {
        @InjectView(R.id.imageViewCover)
        ImageView imageViewCover;
        @InjectView(R.id.contentViewpager)
        LinearLayout contentViewpager;
        @InjectView(R.id.textViewLine)
        TextView textViewLine;

        /**
         * Not a RecyclerView holder: it only wraps one inflated row while onBindViewHolder fills
         * it.
         */
        ViewHolderItem(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the LinearLayout that onBindViewHolder fills with one row per campaign.
     */
    class ViewHolderItemCustom extends RecyclerView.ViewHolder {
        @InjectView(value = R.id.contentLayout)
        LinearLayout contentLayout;

        ViewHolderItemCustom(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * No bounds check is made; RecyclerView passes positions below getItemCount.
     */
    private CampaignGroupModel_New getItem(int position) {
        return listDashboardData.get(position);
    }

    @Override
    public int getItemCount() {
        // Follows the current list, including one swapped in by setListDataNotify.
        return listDashboardData.size();
    }

}
