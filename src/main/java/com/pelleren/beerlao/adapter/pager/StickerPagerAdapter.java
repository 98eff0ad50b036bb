/*
 * Gives a pager one StickerFragment for each StickerModel, in list order. getItem looks up the
 * model with getItemSticker and passes it to StickerFragment.newInstance, and getCount makes the
 * list size the number of pages.
 */
package com.pelleren.beerlao.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelleren.beerlao.fragment.select_review.StickerFragment;
import com.pelleren.beerlao.model.sticker.StickerModel;

import java.util.ArrayList;

public class StickerPagerAdapter extends FragmentPagerAdapter {

    ArrayList<StickerModel> listSticker;

    public StickerPagerAdapter(FragmentManager fm, ArrayList<StickerModel> listSticker) {
        super(fm);

        this.listSticker = listSticker;
    }

    public StickerModel getItemSticker(int position) {
        return listSticker.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return StickerFragment.newInstance(getItemSticker(position));
    }

    @Override
    public int getCount() {
        // The list must not be null, because its size is read directly, unlike the null check in
        // the picture pager.
        return listSticker.size();
    }
}
