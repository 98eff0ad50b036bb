/*
 * Shows one campaign from a list as a sized cover image that opens the campaign's detail screen
 * when tapped. create packs the page index, a type string and the wrapped campaign list into the
 * arguments. createLayout runs after the views are bound: it unpacks the arguments, logs a view
 * event, loads the cover with Glide and sizes the content area by type. The click handler logs a
 * click event and passes the chosen campaign as JSON to MarketPlaceDetailActivity.
 */
package com.pelleren.beerlao.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.model.CampaignGroupModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.parceler.Parcels;

public class DashboardGroupItemFragment extends BaseFragment {

    private static final String ARG_PAGE_NUMBER = "pageNumber";
    private static final String ARG_PAGE_TYPE = "pageType";
    private static final String ARG_PAGE_CAMPAIGN = "pageCampaign";

    /**
     * createLayout uses pageNumber as an index into campaigns, so it must lie within the list;
     * type picks the image shape.
     */
    public static DashboardGroupItemFragment create(int pageNumber, ArrayList<CampaignGroupModel.CampaignsEntity> campaigns, String type) {
        DashboardGroupItemFragment fragment = new DashboardGroupItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        args.putString(ARG_PAGE_TYPE, type);
        args.putParcelable(ARG_PAGE_CAMPAIGN, Parcels.wrap(campaigns));
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.imageViewCover)
    ImageView imageViewCover;
    @InjectView(R.id.textViewLine)
    TextView textViewLine;
    @InjectView(R.id.contentDashboard)
    LinearLayout contentDashboard;
    @InjectView(R.id.contentViewpager)
    RelativeLayout contentViewpager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dashboard_custom_item_row;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        textViewLine.setVisibility(View.GONE);

        Bundle args = getArguments();
        if (args != null) {
            final int position = args.getInt(ARG_PAGE_NUMBER);
            String type = args.getString(ARG_PAGE_TYPE);
            final ArrayList<CampaignGroupModel.CampaignsEntity> mCampaigns = Parcels.unwrap(args.getParcelable(ARG_PAGE_CAMPAIGN));
            // The analytics label and the click handler both index mCampaigns with position, so an
            // index outside the list throws here.
            BeerLao.sendAnalyticsEvent("Home", "View Campaign", mCampaigns.get(position).getID() + "|" + mCampaigns.get(position).getName());
            String urlImage = FullImageUrlThumb(mCampaigns.get(position).getFullImageUrl(), "" + mCampaigns.get(position).getID());
            RelativeLayout.LayoutParams param;
            int imageResource = 0;

            final boolean isSquare;
            // weight2width is the screen width less the pixels GetPixelFromDips returns for 0
            // dips; the rewards and default shapes are sized from it.
            int mPixelDip = ((BaseAppCompatActivity) mActivity).GetPixelFromDips(0);
            int weight2width = gScreenWidth - mPixelDip;
            // type must not be null, because equals is called on it. rewards gives a square one
            // third of weight2width on each side. news gives a width of 2/3 and a height of 1/3 of
            // gScreenWidth, dividing first, so 1000 px gives 333*2 = 666 by 333. Any other type is
            // weight2width wide and two thirds of that high.
            if (type.equals("rewards")) {
                isSquare = true;
                param = new RelativeLayout.LayoutParams(weight2width / 3, weight2width / 3);
                imageResource = R.drawable.image_loading_square;
            } else if (type.equals("news")) {
                isSquare = false;
                param = new RelativeLayout.LayoutParams(gScreenWidth / 3 * 2, gScreenWidth / 3);
                imageResource = R.drawable.image_loading;
            } else {
                isSquare = false;
                param = new RelativeLayout.LayoutParams(weight2width, weight2width * 2 / 3);
                imageResource = R.drawable.image_loading;
            }
            // The placeholder matches the shape chosen above and shows while the URL loads.
            Glide.with(mActivity).load(urlImage).crossFade().placeholder(imageResource).into(imageViewCover);
            contentDashboard.setLayoutParams(param);
            contentDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeerLao.sendAnalyticsEvent("Home", "Click Campaign", mCampaigns.get(position).getID() + "|" + mCampaigns.get(position).getName());
                    // On API 16 and up the detail screen scales up from the tapped view's bounds.
                    // The local bundle here holds only those animation options; the item extras go
                    // into the fragment's shared bundle field.
                    if (Build.VERSION.SDK_INT >= 16) {
                        Intent subActivity = new Intent(mActivity, MarketPlaceDetailActivity.class);
                        Bundle bundle = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
                        subActivity.putExtra("isAnimation", false);
                        DashboardGroupItemFragment.this.bundle.putString("ItemMarketPlace", new Gson().toJson(mCampaigns.get(position)));
                        DashboardGroupItemFragment.this.bundle.putBoolean("ItemMarketPlace::Ads::Ins", false);
                        // The Event flag is true for every type except rewards, the same value the
                        // older-API branch writes.
                        DashboardGroupItemFragment.this.bundle.putBoolean("ItemMarketPlace::Event", !isSquare);
                        subActivity.putExtras(DashboardGroupItemFragment.this.bundle);
                        mActivity.startActivity(subActivity, bundle);
                    } else {
                        Intent i = (new Intent(mActivity, MarketPlaceDetailActivity.class));
                        DashboardGroupItemFragment.this.bundle.putString("ItemMarketPlace", new Gson().toJson(mCampaigns.get(position)));
                        DashboardGroupItemFragment.this.bundle.putBoolean("ItemMarketPlace::Ads::Ins", false);
                        DashboardGroupItemFragment.this.bundle.putBoolean("ItemMarketPlace::Event", isSquare ? false : true);
                        i.putExtras(DashboardGroupItemFragment.this.bundle);
                        DashboardGroupItemFragment.this.startActivity(i);
                    }
                }
            });
        }
    }

    /**
     * A non-empty image URL has every ? replaced by -large?, so pic.jpg?v=2 becomes
     * pic.jpg-large?v=2, and a URL with no ? is returned unchanged. An empty one falls back to the
     * campaign picture endpoint for id with type=large. image must not be null.
     */
    public String FullImageUrlThumb(String image, String id) {
        String fullImgUrl = "";
        if (!image.equals("")) {
            fullImgUrl = image.replace("?", "-large?");
        } else {
            fullImgUrl = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "/picture?type=large";
        }
        return fullImgUrl;
    }
}
