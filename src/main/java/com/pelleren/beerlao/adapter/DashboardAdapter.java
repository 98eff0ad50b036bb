/*
 * Shows the dashboard as a RecyclerView list in which each DashboardDataModel position becomes
 * either an image carousel or a vertical stack of image and header rows. getItemViewType inspects
 * the first entry of a position to pick the holder kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder sizes and fills it from the same list that getItemCount measures.
 * Row taps open the marketplace, outlet or campaign detail screens depending on the entry type.
 * The list can be swapped through setListDataNotify, and pixel sizes come from dpToPx and the
 * screen width held by BaseAppCompatActivity.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.MarketPlaceActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.activity.OutletActivity;
import com.pelleren.beerlao.adapter.pager.DashboardImagePagerAdapter;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.control.RoundedView;
import com.pelleren.beerlao.control.looperviewpager2.LoopViewPager;
import com.pelleren.beerlao.model.DashboardDataModel;
import com.pelleren.beerlao.model.DashboardModel;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.util.lib_utils.ValidateUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Size labels compared against an entry's getSize in onBindViewHolder to pick a carousel
     * height; any other value falls through to the tall layout.
     */
    public static final String typeSmall = "small";
    public static String typeMedium = "medium";
    public static String typeBig = "big";

    private final LayoutInflater mLayoutInflater;
    private ArrayList<DashboardDataModel> listDashboardData;
    /**
     * Holds only the timer most recently started by countDownTimer, so that cancelTimer can stop
     * it.
     */
    private CountDownTimer gCountDownTimer;
    /**
     * View type codes returned by getItemViewType: 0 for entries with subcampaign details, 1 for
     * category headers, 3 for everything else.
     */
    private int viewTypeRotate = 0;
    private int viewTypeHeader = 1;
    private int viewType = 3;
    private ViewGroup parent;

    private RecyclerView recyclerView;
    private Activity activity;

    public DashboardAdapter(Activity context,
                            ArrayList<DashboardDataModel> listDashboardData) {
        super();

        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (listDashboardData == null) {
            this.listDashboardData = new ArrayList<>();
        } else {
            this.listDashboardData = listDashboardData;
        }
        Log.d("Screen", BaseAppCompatActivity.gScreenWidth + " : " + BaseAppCompatActivity.gScreenHeight);
        this.activity = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    /**
     * Replaces the list as given, without the null substitution done in the constructor, and
     * rebinds every row through notifyDataSetChanged.
     */
    public void setListDataNotify(ArrayList<DashboardDataModel> listDashboardModel, RecyclerView recyclerView) {
        this.listDashboardData = listDashboardModel;
        this.recyclerView = recyclerView;
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        DashboardDataModel dashboardModel = getItem(position);
        // Only the first entry decides. For example, an entry with subcampaign details is a
        // carousel (0) even if its type is cat_header; otherwise a type of "CAT_HEADER" in any
        // case gives 1, and a null or other type gives 3. Each position must hold at least one
        // entry because get(0) is read.
        return (dashboardModel.getListDashboard().get(0).getSubcampaigndetails() != null) ? viewTypeRotate : (dashboardModel.getListDashboard().get(0).getType() != null && dashboardModel.getListDashboard().get(0).getType().toLowerCase().equals("cat_header")) ? viewTypeHeader : viewType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;

        // Type 0 gets the carousel layout; types 1 and 3 both get the row-stack layout with a
        // ViewHolderItemCustom.
        return (viewType == viewTypeRotate) ? new DashboardAdapter.ViewHolderPager(mLayoutInflater.inflate(
                R.layout.fragment_dashboard_custom_item_viewpager_2,
                parent, false)) : (viewType == viewTypeHeader) ? new DashboardAdapter.ViewHolderItemCustom(
                mLayoutInflater
                        .inflate(R.layout.fragment_dashboard_custom_item_rows_viewpager,
                                parent, false))
                : new DashboardAdapter.ViewHolderItemCustom(
                mLayoutInflater.inflate(R.layout.fragment_dashboard_custom_item_rows_viewpager,
                        parent, false));

    }

    /**
     * Plain cast; it relies on onBindViewHolder having checked the holder class first.
     */
    private DashboardAdapter.ViewHolderPager getHolderPager(RecyclerView.ViewHolder holder) {
        return (DashboardAdapter.ViewHolderPager) holder;
    }

    private DashboardAdapter.ViewHolderItemCustom getHolderCustom(RecyclerView.ViewHolder holder) {
        return (DashboardAdapter.ViewHolderItemCustom) holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final DashboardDataModel item = getItem(position);


        if (holder instanceof DashboardAdapter.ViewHolderPager) {


            // A carousel holder is only filled when the entry still has subcampaign details;
            // otherwise it keeps whatever content it had before.
            if (item.getListDashboard().get(0).getSubcampaigndetails() != null) {

                ViewGroup.LayoutParams param;
                // Carousel width is the screen width minus 24dp. For example, a 1080px screen at
                // density 3 gives 1080 - 72 = 1008px, so small and medium heights are 336px and
                // any other size gets 672px.
                int width  = (BaseAppCompatActivity.gScreenWidth - dpToPx(24));

                if(item.getListDashboard().get(0).getSize().equalsIgnoreCase(typeSmall)) {
                    param = new LinearLayout.LayoutParams(width, width/3);
                } else if (item.getListDashboard().get(0).getSize().equalsIgnoreCase(typeMedium)) {
                    param = new LinearLayout.LayoutParams(width, width/3);
                } else {
                    param = new LinearLayout.LayoutParams(width, (width*2)/3);
                }

                // Both indicators are hidden for a non-rotating type or at most one subcampaign;
                // the block below shows one of them for rotating sets with more than one, so
                // visibility left on a recycled holder is overwritten.
                if (!(item.getListDashboard().get(0).getType().equals("campaign_rotate")) || ValidateUtils.sizeOf(item.getListDashboard().get(0).getSubcampaigndetails()) <= 1) {

                    getHolderPager(holder).indicatorViewPager.setVisibility(View.GONE);
                    getHolderPager(holder).indicatorViewPagerBig.setVisibility(View.GONE);

                }

                getHolderPager(holder).containerViewPager.setLayoutParams(param);
                // The third argument is true only when a previous position exists and its first
                // entry's type is exactly "cat_header" (case-sensitive here, unlike
                // getItemViewType).
                getHolderPager(holder).viewPager.setAdapter(new DashboardImagePagerAdapter(activity, item.getListDashboard().get(0), !(position == 0) && getItem(position - 1).getListDashboard().get(0).getType().equals("cat_header")));

                if ((item.getListDashboard().get(0).getType().equals("campaign_rotate")) && item.getListDashboard().get(0).getSubcampaigndetails().size() > 1) {
                    // Exact, case-sensitive match: "big" selects the large indicator, while any
                    // other size, including "Big", uses the small one.
                    if (item.getListDashboard().get(0).getSize().equals("big")) {
                        getHolderPager(holder).indicatorViewPager.setVisibility(View.GONE);
                        getHolderPager(holder).indicatorViewPagerBig.setVisibility(View.VISIBLE);

                        getHolderPager(holder).indicatorViewPagerBig.configureIndicator(dpToPx(4), dpToPx(4), dpToPx(6), R.animator.scale_with_alpha, R.animator.scale_with_alpha, R.drawable.radius_black_dark, R.drawable.rounded_circle_selected);
                        // Called after the pager's adapter is set above, so the indicator can take
                        // its dots from that adapter.
                        getHolderPager(holder).indicatorViewPagerBig.setViewPager(getHolderPager(holder).viewPager);
                    } else {
                        getHolderPager(holder).indicatorViewPagerBig.setVisibility(View.GONE);
                        getHolderPager(holder).indicatorViewPager.setVisibility(View.VISIBLE);

                        getHolderPager(holder).indicatorViewPager.configureIndicator(dpToPx(4), dpToPx(4), dpToPx(6), R.animator.scale_with_alpha, R.animator.scale_with_alpha, R.drawable.radius_black_dark, R.drawable.rounded_circle_selected);
                        getHolderPager(holder).indicatorViewPager.setViewPager(getHolderPager(holder).viewPager);
                    }
                }

            }
        } else if (holder instanceof DashboardAdapter.ViewHolderItemCustom) {
            // Row building is posted to the activity's UI thread; the Runnable captures item and
            // position, and reads listDashboardData again when it runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears rows from an earlier bind of this recycled holder; without it, rows
                    // would pile up each time the holder is reused.
                    getHolderCustom(holder).contentLayout.removeAllViews();
                    for (int i = 0; i < item.getListDashboard().size(); i++) {
                        // Rows are inflated without a parent and then added to contentLayout
                        // below.
                        View rowView = mLayoutInflater.inflate(R.layout.fragment_dashboard_custom_item_row, null);

                        // ViewHolderItem is a plain wrapper, not a RecyclerView holder; a new one
                        // is made per row only to reach that row's views.
                        ViewHolderItem holderItem = new ViewHolderItem(rowView);
                        String url = listDashboardData.get(position).getListDashboard().get(i).getImage_url();

                        // Header rows show the text line and rounded header and hide the image.
                        // The header text is the _en field when UserLogin.GetLocale returns "1033"
                        // and the _th field otherwise.
                        if (listDashboardData.get(position).getListDashboard().get(i).getType().toLowerCase().equals("cat_header")) {


                            holderItem.textViewLine.setVisibility(View.VISIBLE);
                            holderItem.roundHeader.setVisibility(View.VISIBLE);
                            holderItem.imageViewCover.setVisibility(View.GONE);
                            holderItem.textViewLine.setText(
                                    UserLogin.GetLocale(activity).equals("1033") ? (listDashboardData.get(position).getListDashboard().get(i).getCat_header_en()) : (listDashboardData.get(position).getListDashboard().get(i).getCat_header_th())
                            );
                        } else {

                            // Image rows load image_url with Glide, caching both the source and
                            // the resized image on disk (DiskCacheStrategy.ALL).
                            Glide
                                    .with(activity)
                                    .load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(holderItem.imageViewCover);



                            holderItem.textViewLine.setVisibility(View.GONE);
                            holderItem.roundHeader.setVisibility(View.GONE);
                            holderItem.imageViewCover.setVisibility(View.VISIBLE);
                        }

                        getHolderCustom(holder).contentLayout.addView(rowView);

                        // Copied into a final local because the anonymous listener can only
                        // capture effectively final variables.
                        final int finalI = i;
                        // The listener is attached to every row's image, but header rows hide that
                        // view (GONE), so only image rows can be tapped.
                        holderItem.imageViewCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap reads the entry from listDashboardData at that moment,
                                // so a list swapped in by setListDataNotify is what it sees. Types
                                // are matched case-insensitively, and an entry matching none of
                                // the three cases does nothing.
                                if (listDashboardData.get(position).getListDashboard().get(finalI).getType().toLowerCase().equals("campaign_list")) {
                                    Intent intent = new Intent(activity, MarketPlaceActivity.class);
                                    intent.putExtra("config", listDashboardData.get(position).getListDashboard().get(finalI).getConfig());
                                    activity.startActivity(intent);
                                } else if (listDashboardData.get(position).getListDashboard().get(finalI).getType().toLowerCase().equals("menu") && listDashboardData.get(position).getListDashboard().get(finalI).getMenu().toLowerCase().equals("checkins")) {
                                    // The menu branch opens the outlet screen only when the menu
                                    // value is "checkins" in any case.
                                    Intent intent = new Intent(activity, OutletActivity.class);
                                    activity.startActivity(intent);
                                } else if (listDashboardData.get(position).getListDashboard().get(finalI).getType().toLowerCase().equals("campaign")) {
                                    Intent intent = new Intent(new Intent(activity, MarketPlaceDetailActivity.class));
                                    // The detail screen receives a MarketPlaceListModel carrying
                                    // only the entry id, serialized to JSON with Gson under
                                    // "ItemMarketPlace", plus a false "ItemMarketPlace::Ads::Ins"
                                    // flag.
                                    MarketPlaceListModel marketPlaceListModel = new MarketPlaceListModel();

                                    marketPlaceListModel.setID(listDashboardData.get(position).getListDashboard().get(finalI).getId());

                                    Bundle bundle = new Bundle();
                                    bundle.putString("ItemMarketPlace", new Gson().toJson(marketPlaceListModel));
                                    bundle.putBoolean("ItemMarketPlace::Ads::Ins", false);

                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);

                                }
                            }
                        });

                    }
                }
            });
        }

    }

    /**
     * Runs once: after 3.5 s it advances the pager by one page with smooth scrolling, but only
     * when the pager has an adapter with more than one page. The 1 s ticks do nothing, and the
     * timer does not restart itself.
     */
    protected void countDownTimer(final ViewPager pagerCampaign) {
        gCountDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (pagerCampaign != null
                        && pagerCampaign.getAdapter() != null
                        && pagerCampaign.getAdapter().getCount() > 1) {
                    pagerCampaign.setCurrentItem(pagerCampaign.getCurrentItem() + 1, true);

                }
            }
        }.start();

    }

    /**
     * Stops the most recently started timer; does nothing before countDownTimer has run.
     */
    protected void cancelTimer() {
        if (gCountDownTimer != null) {
            gCountDownTimer.cancel();
        }
    }

    private DashboardDataModel getItem(int position) {
        return listDashboardData.get(position);
    }

    @Override
    public int getItemCount() {
        return listDashboardData.size();
    }

    /**
     * Field holder for one row of the custom stack, filled by ButterKnife.inject through its
     * matching ViewInjector.
     */
    class ViewHolderItem {


        ViewHolderItem(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.imageViewCover)
        ImageView imageViewCover;
        @InjectView(R.id.contentViewpager)
        RelativeLayout contentViewpager;
        @InjectView(R.id.textViewLine)
        TextView textViewLine;
        @InjectView(R.id.round_header)
        RoundedView roundHeader;
        @InjectView(R.id.round_image)
        RoundedView roundImage;

    }

    /**
     * Holder for the row-stack layout; contentLayout receives the rows built in onBindViewHolder.
     */
    class ViewHolderItemCustom extends RecyclerView.ViewHolder {


        @InjectView(R.id.contentLayout)
        LinearLayout contentLayout;

        ViewHolderItemCustom(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for the carousel layout; containerViewPager is resized per entry, and one of the two
     * indicators is attached to viewPager.
     */
    class ViewHolderPager extends RecyclerView.ViewHolder {

        @InjectView(R.id.view_pager)
        LoopViewPager viewPager;
        @InjectView(R.id.containerViewPager)
        RelativeLayout containerViewPager;
        @InjectView(R.id.indicator_view_pager)
        CircleIndicator indicatorViewPager;
        @InjectView(R.id.indicator_view_pager_big)
        CircleIndicator indicatorViewPagerBig;

        ViewHolderPager(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Converts density-independent pixels to pixels with the activity's display metrics,
     * truncating toward zero; for example, 24dp at density 2.625 gives 63px.
     */
    public int dpToPx(int dp) {

        Resources r = activity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }
}
