/*
 * Shows one picture as a page. newInstance stores a Picture as JSON in the arguments. createLayout
 * parses it back, loads the image with Glide and sizes the container to two thirds of the screen
 * width. FullImageUrlThumb chooses which URL to load.
 */
package com.pelleren.beerlao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.model.marketplace.detail.Picture;
import com.google.gson.Gson;

public class MarketPlaceViewPagerFragment extends BaseFragment {
    /**
     * Argument key under which newInstance writes the Picture JSON and createLayout reads it.
     */
    private static final String KEY_IMAGES = "MarketPlaceViewPager:Images";
    @InjectView(R.id.contentImageCover)
    LinearLayout contentImageCover;
    @InjectView(R.id.imageMarketCover)
    ImageView imageMarketCover;
    private Picture itemPicture;

    public MarketPlaceViewPagerFragment() {
    }

    public static MarketPlaceViewPagerFragment newInstance(Picture object) {
        MarketPlaceViewPagerFragment myFragment = new MarketPlaceViewPagerFragment();
        Bundle args = new Bundle();
        // Passed as a JSON string, so Picture only has to be Gson-serialisable.
        args.putString(KEY_IMAGES, new Gson().toJson(object));
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_detail_image;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the page stays empty and the container keeps its layout height.
        if (getArguments() != null) {
            itemPicture = new Gson().fromJson(getArguments().getString(KEY_IMAGES), Picture.class);

            String imgUrl = FullImageUrlThumb(itemPicture.getFullImageUrl(), itemPicture.getID());
            // DiskCacheStrategy.ALL keeps the source and the resized image on disk, so revisiting
            // a page can load from cache.
            Glide.with(mActivity).load(imgUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageMarketCover);

            LinearLayout.LayoutParams param =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            (BaseAppCompatActivity.gScreenWidth * 2) / 3);
            contentImageCover.setLayoutParams(param);
        }
    }

    public String FullImageUrlThumb(String fullImageUrl, String ID) {
        String url;
        // A non-empty URL gets "-large" inserted before every "?", e.g. "a/pic?x=1" becomes
        // "a/pic-large?x=1". An empty one falls back to the campaign picture endpoint built from
        // ID.
        if (!fullImageUrl.equals(""))
            url = fullImageUrl.replace("?", "-large?");
        else
            url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + ID + "/picture?type=large";
        return url;
    }

}
