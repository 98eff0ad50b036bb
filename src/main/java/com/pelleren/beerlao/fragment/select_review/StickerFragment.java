package com.pelleren.beerlao.fragment.select_review;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.adapter.StickerAdapter;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventSticker;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.sticker.StickerModel;

import org.parceler.Parcels;

/**
 * One page of the review screen's sticker picker: the stickers of one set in a grid. Tapping a
 * sticker posts it on the bus as an EventSticker, which ReviewFragment takes as the sticker to
 * send.
 */
public class StickerFragment extends BaseFragment {

    private static final String KEY_DATA = "Sticker@Data";

    private StickerModel stickerModel;

    public static StickerFragment newInstance(StickerModel stickerModel) {
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(stickerModel));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sticker;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stickerModel = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        // A set without a sticker list shows an empty page.
        if (stickerModel == null || stickerModel.getStickers() == null)
            return;

        RecyclerView recyclerSticker = (RecyclerView) rootView.findViewById(R.id.recycler_sticker);
        // StickerAdapter sizes each sticker 150dp wide, so the grid has as many columns as fit.
        int spanCount = Math.max(1, gScreenWidth / GetPixelFromDips(150));
        recyclerSticker.setLayoutManager(new GridLayoutManager(mActivity, spanCount));

        StickerAdapter adapter = new StickerAdapter(mActivity, stickerModel);
        adapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View onView, int position) {
                BusProvider.getInstance().post(new EventSticker(stickerModel.getStickers().get(position)));
            }
        });
        recyclerSticker.setAdapter(adapter);
    }
}
