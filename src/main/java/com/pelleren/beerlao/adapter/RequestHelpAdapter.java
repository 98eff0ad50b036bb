/*
 * Shows a list of ReviewModel posts in a RecyclerView, one inflated row per item. addListAll swaps
 * in the list and redraws. onBindViewHolder hands each row to ViewHolderReview.onBind and, when a
 * listener is set, makes the comment area report the row's position. onBind resets the post image,
 * fills in the text and a circular profile picture, then shows a sticker and/or an attached image.
 * Tapping that image opens ImageFullActivity.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.ImageFullActivity;
import com.pelleren.beerlao.control.GlideCircleTransform;
import com.pelleren.beerlao.control.InitImage;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.review.ReviewModel;
import com.pelleren.beerlao.model.url.UrlModel;
import com.pelleren.beerlao.sticker.Sticker;
import com.pelleren.beerlao.sticker.StickerUtil;
import com.pelleren.beerlao.util.BBUtil;

import java.io.File;
import java.util.ArrayList;

public class RequestHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int selectPos = 0;
    private ArrayList<ReviewModel> mListReviewModels;
    private Activity activity;
    private final LayoutInflater mLayoutInflater;
    private OnTabItemListener onTabItemListener;

    public RequestHelpAdapter(Activity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws every row; passing
     * null makes getItemCount report zero.
     */
    public void addListAll(ArrayList<ReviewModel> listReviewModels) {
        this.mListReviewModels = listReviewModels;
        notifyDataSetChanged();
    }

    /**
     * Puts a single string under the given key in a new Bundle and sets it as the fragment's
     * arguments, replacing any it had, then returns the same fragment.
     */
    private Fragment putData(String name, String data, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString(name, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only recycles a
        // holder back into the position it was created for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderReview(mLayoutInflater.inflate(R.layout.fragment_request_help_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderReview mHolder = getHolder(holder);
        if (mHolder != null) {
            // runOnUiThread runs the bind at once when already on the UI thread; otherwise it
            // posts the bind to that thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHolder.onBind(position, getItem(position));
                }
            });

            if (onTabItemListener != null) mHolder.setOnTabItemListener(position, onTabItemListener);
        }
    }

    public ReviewModel getItem(int position) {
        return mListReviewModels.get(position);
    }

    private ViewHolderReview getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolderReview) holder;
    }

    @Override
    public int getItemCount() {
        // A list never set through addListAll counts as empty, which keeps getItem from being
        // called on null.
        return mListReviewModels == null ? 0 : mListReviewModels.size();
    }

    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 150 dips at density 2.0 gives
     * 300.5, stored as 300; at density 1.5 it gives 225.5, stored as 225.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    class ViewHolderReview extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageProfile)
        ImageView imageProfile;
        @InjectView(R.id.textDisplay)
        TextView textDisplay;
        @InjectView(R.id.textPost)
        TextView textPost;
        @InjectView(R.id.textCreateTime)
        TextView textCreateTime;
        @InjectView(R.id.imagePost)
        ImageView imagePost;
        @InjectView(R.id.text_view_comment)
        TextView textViewComment;
        @InjectView(R.id.imageHeader)
        ImageView imageHeader;
        @InjectView(R.id.layout_comment)
        LinearLayout layoutComment;
        private ViewGroup.LayoutParams imagePostParams;

        ViewHolderReview(View view) {
            super(view);
            ButterKnife.inject(this, view);
            // Remembers the layout's own params so onBind can restore them after a sticker has
            // swapped in a 150dp-wide set.
            imagePostParams = imagePost.getLayoutParams();
        }

        public void onBind(int position, ReviewModel item) {
            // Undo the previous bind first: hide the image, drop its click handler and restore its
            // original size, so a row without a picture shows none.
            imagePost.setVisibility(View.GONE);
            imagePost.setOnClickListener(null);
            imagePost.setLayoutParams(imagePostParams);
            // Looks up the sticker for the item's key; the result is null when the key has no
            // mapping.
            Sticker sticker = StickerUtil.STICKERS_MAPPING(activity).get(item.getSticker());
            if (item.isHeader()) {
                imageHeader.setBackgroundColor(activity.getResources().getColor(R.color.image_header_wait_upload));
            } else {
                imageHeader.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            }
            if (item.getName() != null && !item.getName().equals(""))
                textDisplay.setText(item.getName());
            else
                textDisplay.setText("Anonymous");
            textPost.setText(item.getMessage());
            textViewComment.setText(String.valueOf(item.getCommentCount()));
            textCreateTime.setText(BBUtil.setNotificationTime(activity, String.valueOf(item.getCreatedTime())));
            // Fetches the profile picture by user id and crops it to a circle, showing ic_alpha
            // while loading and on failure, with disk caching of every form.
            Glide.with(activity)
                    .load(UrlModel.getUrlImageProfile(item.getUserId()))
                    .crossFade()
                    .transform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.ic_alpha)
                    .error(R.drawable.ic_alpha)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageProfile);
            // The sticker shows only when the mapping exists and its text equals the item's key,
            // at a fixed 150dp width with wrap-content height.
            if (sticker != null && item.getSticker() != null && item.getSticker().equals(sticker.getText())) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        GetPixelFromDips(150), LinearLayout.LayoutParams.WRAP_CONTENT);
                imagePost.setLayoutParams(params);
                imagePost.setVisibility(View.VISIBLE);
                InitImage.withPicasso(activity, imagePost, sticker.getPictureUrl(), R.drawable.image_loader_square);
            }
            // A URL image takes precedence over a local file. Either one loads into the same view
            // as the sticker and keeps the sticker's 150dp size if one was set.
            if (item.getImageUrl() != null && !item.getImageUrl().equals("")) {
                imagePost.setVisibility(View.VISIBLE);
                InitImage.withPicasso(activity, imagePost, item.getImageUrl(), R.drawable.image_loader_square);
                imagePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickShowImage(position, item.getImageUrl(), null);
                    }
                });
            } else if (item.getFile() != null && !item.getFile().toString().equals("")) {
                imagePost.setVisibility(View.VISIBLE);
                InitImage.withGlide(activity, imagePost, item.getFile(), R.drawable.image_loader_square);
                imagePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickShowImage(position, null, item.getFile());
                    }
                });
            }
        }

        /**
         * Opens ImageFullActivity with no transition. isUrl is true exactly when url is non-null,
         * and path then carries the url, otherwise the file's path, so file must be non-null when
         * url is null.
         */
        private void clickShowImage(int position, String url, File file) {
            Intent intent = new Intent(activity, ImageFullActivity.class);
            intent.putExtra("isUrl", url == null ? false : true);
            intent.putExtra("path", url == null ? file.toString() : url);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);//no transition animation
        }

        /**
         * Replaces the comment area's click handler with one that reports the view and the
         * position captured at bind time.
         */
        public void setOnTabItemListener(int position, OnTabItemListener itemListener) {
            layoutComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null)
                        itemListener.onTabItemListener(v, position);
                }
            });
        }
    }
}
