/*
 * Shows the stickers of one sticker model as a RecyclerView of images, each 150 dp wide and loaded
 * from its picture URL. Binding resizes and loads the image. If a listener was registered before
 * binding, a tap reports the row's position. Unlike the settings list, a tap does not refresh the
 * list.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.InitImage;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.sticker.StickerModel;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity activity;
    /**
     * Source of every row. The stickers list is read on each count and each bind, so the model and
     * its list must be non-null for as long as the adapter is used.
     */
    private StickerModel itemSticker;
    private final LayoutInflater mLayoutInflater;


    private OnTabItemListener onTabItemListener;


    private int selectPos = 0;


    public StickerAdapter(Activity activity, StickerModel itemSticker) {
        this.activity = activity;
        this.itemSticker = itemSticker;
        mLayoutInflater = LayoutInflater.from(activity);
    }


    /**
     * Returning the position makes every row a separate view type, so holders are reused only at
     * the position they were made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderReviewPick(mLayoutInflater.inflate(
                R.layout.fragment_review_item_sticker_row, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderReviewPick holderReviewPick = getHolder(holder);
        if (holderReviewPick != null) {
            holderReviewPick.onBind(position, getItemSticker(position));
            if (onTabItemListener != null)
                holderReviewPick.setOnTabItemListener(position, onTabItemListener);
        }
    }

    private StickerModel.StickersEntity getItemSticker(int position) {
        return itemSticker.getStickers().get(position);
    }

    private ViewHolderReviewPick getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolderReviewPick) holder;
    }


    @Override
    public int getItemCount() {
        return itemSticker.getStickers().size();
    }


    public void setOnTabItemListener(OnTabItemListener itemListener) {
        onTabItemListener = itemListener;
    }

    /**
     * Converts a dp value, despite the parameter name, to pixels, adding 0.5 so the cast rounds to
     * nearest: 150 dp at density 1.5 gives 225.5, stored as 225; at density 2.0 it gives 300.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }


    class ViewHolderReviewPick extends RecyclerView.ViewHolder {


        @InjectView(R.id.itemSticker)
        ImageView itemSticker;


        ViewHolderReviewPick(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }

        public void onBind(int pos, StickerModel.StickersEntity item) {
            // New params on each bind fix the width at 150 dp and let the height follow the image.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GetPixelFromDips(150), LinearLayout.LayoutParams.WRAP_CONTENT);
            itemSticker.setLayoutParams(layoutParams);
            InitImage.withPicasso(activity, itemSticker, item.getPictureUrl(), R.drawable.image_loader_square);

        }

        public void setOnTabItemListener(final int position, final OnTabItemListener itemListener) {

            // The position is the one captured at bind time, passed to the listener together with
            // the tapped view.
            itemSticker.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (itemListener != null)
                        itemListener.onTabItemListener(v, position);


                }
            });

        }

    }
}
