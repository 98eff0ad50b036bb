/*
 * Gives a pager one MarketPlaceViewPagerFragment for each Picture, in list order. getItem takes
 * the Picture for a position from getListPicture and builds the fragment from it. getCount treats
 * a null list as empty, so the pager shows no pages instead of failing.
 */
package com.pelleren.beerlao.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelleren.beerlao.fragment.MarketPlaceViewPagerFragment;
import com.pelleren.beerlao.model.marketplace.detail.Picture;

import java.util.ArrayList;

public class MarketPlaceDetailImagePagerAdapter extends FragmentPagerAdapter {

    ArrayList<Picture> listPicture;

    public MarketPlaceDetailImagePagerAdapter(FragmentManager fm, ArrayList<Picture> listPicture) {
        super(fm);
        this.listPicture = listPicture;
    }

    public Picture getListPicture(int position) {
        return listPicture.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
        // so a page's fragment is created the first time it is needed.
        return MarketPlaceViewPagerFragment.newInstance(getListPicture(position));
    }

    @Override
    public int getCount() {
        return listPicture == null ? 0 : listPicture.size();
    }
}
