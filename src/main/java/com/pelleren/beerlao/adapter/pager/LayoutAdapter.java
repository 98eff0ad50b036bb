/*
 * Shows marketplace items as rows of a RecyclerView. The constructor copies the caller's list into
 * a single campaign group through a Gson JSON round trip, and the size of that group sets the row
 * count. Each bind picks the row's item, sizes the row's views by the adapter's type and loads the
 * cover image with Glide. A click on a row passes the item to MainActivity when the host activity
 * is one.
 */
package com.pelleren.beerlao.adapter.pager;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.MainActivity;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.model.CampaignGroupModel_New;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.ViewHolder> {

    private static final int DEFAULT_ITEM_COUNT = 100;
    /**
     * The host activity; it supplies the UI thread, resources for dp conversion, the Glide context
     * and the click target.
     */
    final Activity mActivity;
    /**
     * Compared against AppSetting.CAT_REWARD on every bind, so it must not be null.
     */
    String type;
    private int mCurrentItemId = 0;
    /**
     * The caller's list, read only by checkData while the adapter is being built.
     */
    private ArrayList<MarketPlaceListModel> dashboardModel;

    /**
     * Holds exactly one group built by checkData; that group's campaigns are the rows.
     */
    private ArrayList<CampaignGroupModel_New> listDashboardData;

    private final RecyclerView mRecyclerView;

    public LayoutAdapter(Activity activity, RecyclerView recyclerView, ArrayList<MarketPlaceListModel> listDashboardModel, String type) {
        super();
        mActivity = activity;
        this.dashboardModel = listDashboardModel;
        this.type = type;
        // Has to run before getItemCount on the next line, because getItemCount reads the group
        // that checkData builds.
        checkData();
        mRecyclerView = recyclerView;
        // With more than one item the scrollbar goes on the right; with zero or one item it goes
        // on the left.
        recyclerView.setVerticalScrollbarPosition(getItemCount() > 1 ? View.SCROLLBAR_POSITION_RIGHT : View.SCROLLBAR_POSITION_LEFT);
    }

    private void checkData() {
        ArrayList<MarketPlaceListModel> listModel = new ArrayList<>();
        CampaignGroupModel_New dashboardDataModel = new CampaignGroupModel_New();
        ArrayList<String> listJson = new ArrayList<>();
        listJson.add("[");

        for (int i = 0; i < dashboardModel.size(); i++) {
            // Serializing each item and parsing it back creates a new MarketPlaceListModel, so the
            // group does not hold the caller's objects.
            MarketPlaceListModel model = new Gson().fromJson((new Gson().toJson(dashboardModel.get(i))), MarketPlaceListModel.class);
            listModel.add(model);
        }

        // Both branches store the list and append the group's JSON, so an empty input still gives
        // a group with an empty campaign list.
        if (listModel.size() > 0) {
            dashboardDataModel.setCampaigns(listModel);
            String json = new Gson().toJson(dashboardDataModel);
            listJson.add(json);
        } else {
            dashboardDataModel.setCampaigns(listModel);
            listJson.add(new Gson().toJson(dashboardDataModel));
        }

        listJson.add("]");
        // Joins the parts into "[" + group JSON + "]", a one-element JSON array, which the
        // TypeToken parse below turns into a list of groups.
        StringBuilder jsonResult = new StringBuilder();
        for (int i = 0; i < listJson.size(); i++) {
            jsonResult.append(listJson.get(i));
        }
        listDashboardData = new Gson().fromJson(jsonResult.toString(),
                new TypeToken<List<CampaignGroupModel_New>>() {
                }.getType());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_dashboard_custom_item_row_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The modulo keeps the index inside the campaign list; with 3 campaigns, position 4 would
        // give index 1.
        int index = (position % listDashboardData.get(0).getCampaigns().size());
        final MarketPlaceListModel item = (MarketPlaceListModel) listDashboardData.get(0).getCampaigns().get(index);
        // onBindViewHolder already runs on the UI thread, and Activity.runOnUiThread then runs the
        // block at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams frameParams;
                LinearLayout.LayoutParams params;
                // For rewards the cover is a square one third of the screen width, so 1080 px
                // gives 360 x 360, with 4 dp of padding on the top, right and bottom only.
                if (type.equals(AppSetting.CAT_REWARD)) {
                    frameParams = new FrameLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth / 3, BaseAppCompatActivity.gScreenWidth / 3);
                    params = new LinearLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth / 3, BaseAppCompatActivity.gScreenWidth / 3);
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth / 3, BaseAppCompatActivity.gScreenWidth / 3);
                    holder.imageViewCover.setLayoutParams(params2);
                    int padding = dpToPx(4);
                    holder.imageViewCover.setPadding(0, padding, padding, padding);
                } else {
                    frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // For other types the row is full width and two thirds of the screen width
                    // tall, so 1080 px gives 720. Padding is reset here because a recycled holder
                    // may still carry padding from a reward row.
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseAppCompatActivity.gScreenWidth * 2 / 3);
                    holder.imageViewCover.setPadding(0, 0, 0, 0);
                }

                holder.contentViewpager.setLayoutParams(frameParams);
                holder.contentDashboard.setLayoutParams(params);

                // DiskCacheStrategy.ALL keeps both the downloaded image and the resized result on
                // disk.
                Glide.with(mActivity)
                        .load(FullImageUrlThumb(item.getFullImageUrl(), item.getID()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageViewCover);

                // The listener is set again on every bind, so a recycled holder always reports the
                // item bound last.
                holder.contentViewpager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mActivity instanceof MainActivity) {
                            ((MainActivity) mActivity).onEventDashboardClickItem(item, false);

                        }
                    }
                });

            }
        });
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public int dpToPx(int dp) {
        // The cast drops the fraction; at density 1.5, 3 dp gives 4.5 and returns 4 px.
        Resources r = mActivity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * image must not be null. Each "?" in a non-empty URL becomes "-large?", so "a.jpg?v=1"
     * becomes "a.jpg-large?v=1", and a URL without "?" stays the same. An empty image builds a
     * campaign picture URL from the API base and the id.
     */
    public String FullImageUrlThumb(String image, String id) {
        String ImageUrl = "";
        if (!image.equals("")) {
            ImageUrl = image.replace("?", "-large?");
        } else {
            ImageUrl = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "/picture?type=large";
        }
        return ImageUrl;
    }

    @Override
    public int getItemCount() {
        // Needs a group at index 0, which checkData always builds, with no campaigns for an empty list.
        return listDashboardData.get(0).getCampaigns().size();
    }

    public void onDestroy() {

    }

    /**
     * ButterKnife fills these fields in the constructor through
     * LayoutAdapter$ViewHolder$$ViewInjector, which assigns them directly, so they cannot be
     * private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.imageViewCover)
        ImageView imageViewCover;

        @InjectView(R.id.textViewLine)
        TextView textViewLine;

        @InjectView(R.id.contentDashboard)
        LinearLayout contentDashboard;

        @InjectView(R.id.contentViewpager)
        LinearLayout contentViewpager;

        ViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder touches the fields; a row layout missing one of the
            // ids fails here.
            ButterKnife.inject(this, view);
        }

    }

}
