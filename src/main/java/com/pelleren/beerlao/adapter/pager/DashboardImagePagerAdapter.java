/*
 * Builds the pages of one dashboard carousel: the constructor regroups the model's sub campaigns
 * into a list of page models, and getView fills each page's container with image cards for that
 * page. In "small" mode two sub campaigns share a page, and an odd one out gets a page of its own;
 * in the other modes each page holds one card plus an empty placeholder. Card height comes from
 * the screen width and the size type, and corner rounding from isPrevHeader. Tapping a card opens
 * a marketplace list, the outlet screen or a campaign detail, depending on the item's type.
 */
package com.pelleren.beerlao.adapter.pager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.pelleren.beerlao.activity.MarketPlaceActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.activity.OutletActivity;
import com.pelleren.beerlao.adapter.DashboardAdapter;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.control.RoundedView;
import com.pelleren.beerlao.control.autoscrollviewpager.RecyclingPagerAdapter;
import com.pelleren.beerlao.model.DashboardDataModel;
import com.pelleren.beerlao.model.DashboardModel;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from listDashboardData, which is set once in the constructor and not rebuilt here, so
 * a changed DashboardModel needs a new adapter.
 */
public class DashboardImagePagerAdapter extends RecyclingPagerAdapter {

    private final LayoutInflater mLayoutInflater;
    /**
     * One entry per page, each holding the one or two DashboardModel items shown on it.
     */
    private ArrayList<DashboardDataModel> listDashboardData;
    private Activity activity;
    private DashboardModel dashboardModel;
    /**
     * Size type resolved by checkData as "small", DashboardAdapter.typeMedium or
     * DashboardAdapter.typeBig; getView compares it case-insensitively to pick the card height.
     */
    private String dataType;
    /**
     * When true, cards get square top corners and rounded bottom corners; otherwise all four
     * corners are rounded.
     */
    private boolean isPrevHeader = false;

    public DashboardImagePagerAdapter(Activity activity, DashboardModel dashboardModel, boolean isPrevHeader) {
        this.activity = activity;
        this.dashboardModel = dashboardModel;
        this.isPrevHeader = isPrevHeader;
        mLayoutInflater = LayoutInflater.from(activity);
        // Must run before the pager asks for getCount, which dereferences listDashboardData.
        checkData();

    }

    // Groups the sub campaigns into pages (two per page for "small", one otherwise)
    // by building a JSON array and parsing it back.
    private void checkData() {
        ArrayList<DashboardModel> listModel = new ArrayList<>();
        DashboardDataModel dashboardDataModel = new DashboardDataModel();
        ArrayList<String> listJson = new ArrayList<>();
        listJson.add("[");
        int count = 0;
        // Only a size equal to "small", ignoring case, pairs items; every other size takes the
        // one-per-page branch below.
        if (dashboardModel.getSize().equalsIgnoreCase("small")) {
            dataType = "small";
            for (int i = 0; i < dashboardModel.getSubcampaigndetails().size(); i++) {
                // count alternates between 0 and 1: the first item of a pair waits in listModel,
                // the second completes the pair, which is written out as one page element before
                // listModel is reset.
                if (count == 0) {
                    // Each sub campaign is serialized and parsed back, turning it into a
                    // DashboardModel through its JSON fields.
                    listModel.add(new Gson().fromJson(new Gson().toJson(dashboardModel.getSubcampaigndetails().get(i)), DashboardModel.class));
                    count++;
                } else {
                    listModel.add(new Gson().fromJson(new Gson().toJson(dashboardModel.getSubcampaigndetails().get(i)), DashboardModel.class));
                    dashboardDataModel.setListDashboard(listModel);
                    // dashboardDataModel is reused for every page; this works because it is
                    // serialized to text at once, before the next setListDashboard call.
                    listJson.add(new Gson().toJson(dashboardDataModel) + ",");
                    listModel = new ArrayList<>();
                    count = 0;
                }
            }

        } else {
            // A size that matches neither "small" nor medium is treated as big.
            if (dashboardModel.getSize().equalsIgnoreCase(DashboardAdapter.typeMedium)) {
                dataType = DashboardAdapter.typeMedium;
            } else
                dataType = DashboardAdapter.typeBig;

            for (int i = 0; i < dashboardModel.getSubcampaigndetails().size(); i++) {
                listModel.add(new Gson().fromJson(new Gson().toJson(dashboardModel.getSubcampaigndetails().get(i)), DashboardModel.class));
                dashboardDataModel.setListDashboard(listModel);
                listJson.add(new Gson().toJson(dashboardDataModel) + ",");
                // listModel is reset on every pass, so after this loop it is always empty and the
                // trailing-comma branch below applies.
                listModel = new ArrayList<>();
            }

        }

        // Only an odd count of small items leaves one in listModel, and it becomes the last page
        // without a comma. E.g. with 5 small items, pages [0,1] and [2,3] are written with commas
        // and item 4 lands here, giving three pages; with 4 items listModel is empty and the last
        // comma is stripped instead, giving two.
        if (listModel.size() > 0) {
            dashboardDataModel.setListDashboard(listModel);
            listJson.add(new Gson().toJson(dashboardDataModel));
        } else if (listJson.size() > 1) {
            // drop the trailing comma of the last element
            listJson.set(listJson.size() - 1, listJson.get(listJson.size() - 1).substring(0, listJson.get(listJson.size() - 1).length() - 1));
        }

        // With no sub campaigns only "[" was added, nothing is trimmed, and "[]" parses to an
        // empty list, so getCount returns 0.
        listJson.add("]");

        StringBuilder jsonResult = new StringBuilder();
        for (int i = 0; i < listJson.size(); i++) {
            jsonResult.append(listJson.get(i));
        }


        // The anonymous TypeToken subclass keeps the generic List<DashboardDataModel> type, so
        // Gson builds DashboardDataModel elements rather than maps.
        listDashboardData = new Gson().fromJson(jsonResult.toString(), new TypeToken<List<DashboardDataModel>>() {
        }.getType());
    }

    @Override
    public int getCount() {
        return listDashboardData.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {

        ViewHolder holder;
        // The page container is inflated only when no view is recycled, and its ViewHolder is
        // cached in the tag; a reused view brings back the holder of the page it showed before.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.fragment_dashboard_custom_item_rows_viewpager, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Cleared because a recycled view still holds the cards of its previous page.
        holder.contentLayout.removeAllViews();
        for (int i = 0; i < listDashboardData.get(position).getListDashboard().size(); i++) {
            // Card views are not recycled: each getView call inflates fresh cards with new
            // holders.
            View viewPager = mLayoutInflater.inflate(R.layout.fragment_dashboard_custom_item_row, null);
            ViewHolderItemViewPager holderPager = new ViewHolderItemViewPager(viewPager);
            // Card width is the screen width minus 24dp. E.g. gScreenWidth 1080 at density 3 gives
            // 1080 - 72 = 1008, so the heights are 336 for small, 504 for medium and 672 for big.
            int width = BaseAppCompatActivity.gScreenWidth - dpToPx(24);
            LinearLayout.LayoutParams params;
            if (dataType.equalsIgnoreCase("small")) {
                // Only small cards also get a layout weight of 1.0.
                params = new LinearLayout.LayoutParams(
                        width,
                        width / 3, 1.0f
                );
            } else if (dataType.equalsIgnoreCase(DashboardAdapter.typeMedium)) {
                params = new LinearLayout.LayoutParams(
                        width,
                        width / 2
                );
            } else {
                params = new LinearLayout.LayoutParams(
                        width,
                        width * 2 / 3
                );
            }


            String url = listDashboardData.get(position).getListDashboard().get(i).getImage_url();
            if (listDashboardData.get(position).getListDashboard().get(i).getLine1().isEmpty()) {
                holderPager.textViewLine.setVisibility(View.INVISIBLE);
            }
            holderPager.textViewLine.setVisibility(View.GONE);
            holderPager.textViewLine.setText(listDashboardData.get(position).getListDashboard().get(i).getLine1());
            // Glide loads the image asynchronously into the card, and DiskCacheStrategy.ALL lets
            // revisited pages reuse the cached image.
            Glide.with(activity)
                    .load(url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holderPager.imageViewCover);

            // The computed size goes on contentViewpager, the card area, rather than on the
            // inflated root.
            holderPager.contentViewpager.setLayoutParams(params);

            if (isPrevHeader) {
                holderPager.roundImage.setBottomLeftCornerRadius(dpToPx(16));
                holderPager.roundImage.setBottomRightCornerRadius(dpToPx(16));
                holderPager.roundImage.setTopLeftCornerRadius(0);
                holderPager.roundImage.setTopRightCornerRadius(0);

            } else {
                holderPager.roundImage.setBottomLeftCornerRadius(dpToPx(16));
                holderPager.roundImage.setBottomRightCornerRadius(dpToPx(16));
                holderPager.roundImage.setTopLeftCornerRadius(dpToPx(16));
                holderPager.roundImage.setTopRightCornerRadius(dpToPx(16));
            }
            holder.contentLayout.addView(viewPager);
            holderPager.imageViewCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holderPager.contentDashboard.setPadding(dpToPx(4), 0, dpToPx(8), 0);
            // The lambda needs an effectively final copy of the loop index; position is already
            // final.
            final int finalI = i;
            // Dispatch compares the item's type, and for menus its menu name, in lower case; a
            // type matching none of the three cases does nothing on tap.
            holderPager.imageViewCover.setOnClickListener(v -> {
                if (listDashboardData.get(position).getListDashboard().get(finalI).getType().toLowerCase().equals("campaign_list")) {
                    Intent intent = new Intent(activity, MarketPlaceActivity.class);
                    // The campaign list screen receives the item's config under the "config"
                    // extra.
                    intent.putExtra("config", listDashboardData.get(position).getListDashboard().get(finalI).getConfig());
                    activity.startActivity(intent);
                } else if (listDashboardData.get(position).getListDashboard().get(finalI).getType().toLowerCase().equals("menu") && listDashboardData.get(position).getListDashboard().get(finalI).getMenu().toLowerCase().equals("checkins")) {
                    Intent intent = new Intent(activity, OutletActivity.class);
                    activity.startActivity(intent);
                } else if (listDashboardData.get(position).getListDashboard().get(finalI).getType().toLowerCase().equals("campaign")) {
                    Intent intent = new Intent(new Intent(activity, MarketPlaceDetailActivity.class));
                    // Only the ID is set on the MarketPlaceListModel; the detail screen receives
                    // it as JSON in the "ItemMarketPlace" extra, along with the boolean flag set
                    // to false.
                    MarketPlaceListModel model = new MarketPlaceListModel();
                    model.setID(listDashboardData.get(position).getListDashboard().get(finalI).getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("ItemMarketPlace", new Gson().toJson(model));
                    bundle.putBoolean("ItemMarketPlace::Ads::Ins", false);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
            // a page with a single item gets an empty placeholder beside it
            if (listDashboardData.get(position).getListDashboard().size() == 1) {
                // Every non-small page, and the last page of an odd small list, holds one item and
                // takes this branch. The placeholder reuses the card's params so it gets the same
                // size, but it has no image load or click handler.
                View viewEmpty = mLayoutInflater.inflate(R.layout.fragment_dashboard_custom_item_row, container, false);
                ViewHolderItemViewPager holderEmpty = new ViewHolderItemViewPager(viewEmpty);
                holderEmpty.textViewLine.setVisibility(View.INVISIBLE);
                holderEmpty.contentViewpager.setLayoutParams(params);
                holder.contentLayout.addView(viewEmpty);
            }
        }

        return view;
    }

    /**
     * Converts dp for the activity's display and truncates toward zero; e.g. 24dp at density 2.625
     * is 63.0, giving 63, and 16dp at density 1.5 gives 24.
     */
    public int dpToPx(int dp) {
        Resources r = activity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Holds the page container; one instance lives in each recycled page view's tag.
     */
    class ViewHolder {
        @InjectView(R.id.contentLayout)
        LinearLayout contentLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds one card's views; it is created for each card and not stored on the view.
     */
    class ViewHolderItemViewPager {
        @InjectView(R.id.imageViewCover)
        ImageView imageViewCover;
        @InjectView(R.id.contentViewpager)
        RelativeLayout contentViewpager;
        @InjectView(R.id.textViewLine)
        TextView textViewLine;
        @InjectView(R.id.round_image)
        RoundedView roundImage;
        @InjectView(R.id.contentDashboard)
        LinearLayout contentDashboard;

        ViewHolderItemViewPager(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
