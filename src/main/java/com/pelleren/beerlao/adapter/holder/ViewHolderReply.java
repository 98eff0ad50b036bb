/*
 * Fills one reply row from a review model: name, message, like and comment counts, a relative
 * creation time, a circular profile picture and a liked or unliked icon. The Activity passed at
 * construction supplies resources, the sticker mapping and the Glide context. Every bind sets each
 * view it touches in both branches, because RecyclerView reuses holders across rows.
 */
package com.pelleren.beerlao.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.GlideCircleTransform;
import com.pelleren.beerlao.model.review.ReviewModel;
import com.pelleren.beerlao.sticker.Sticker;
import com.pelleren.beerlao.sticker.StickerUtil;
import com.pelleren.beerlao.util.BBUtil;

import java.util.Date;

public class ViewHolderReply extends RecyclerView.ViewHolder {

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

    @InjectView(R.id.text_view_like)
    TextView textViewLike;

    @InjectView(R.id.text_view_comment)
    TextView textViewComment;

    @InjectView(R.id.btnLike)
    ImageView btnLike;

    @InjectView(R.id.imageHeader)
    ImageView imageHeader;

    @InjectView(R.id.layout_like)
    LinearLayout layoutLike;
    private Activity activity;


    ViewHolderReply(View view, final Activity act) {
        super(view);
        ButterKnife.inject(this, view);
        activity = act;
    }

    public void onBind(int position, ReviewModel item) {
        // The post image is hidden on every bind, and nothing here shows it again.
        imagePost.setVisibility(View.GONE);


        Sticker sticker = (Sticker) StickerUtil.STICKERS_MAPPING(activity).get(item.getSticker());
        // Header rows get a highlight background and other rows are set back to transparent, so a
        // recycled holder never keeps a previous header's color.
        if (item.isHeader()) {
            imageHeader.setBackgroundColor(activity.getResources().getColor(R.color.image_header_wait_upload));
        } else {
            imageHeader.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        }
        textDisplay.setText(item.getName());
        textPost.setText(item.getMessage());

        // Counts go through String.valueOf because setText with an int would be read as a string
        // resource id.
        textViewComment.setText(String.valueOf(item.getCommentCount()));
        textViewLike.setText(String.valueOf(item.getLikes()));
        textCreateTime.setText(BBUtil.setNotificationTime(activity, String.valueOf(item.getCreatedTime())));

        Glide.with(activity)
                .load(GetProfileImage(item.getUserId()))
                .crossFade()
                .transform(new GlideCircleTransform(activity))
                .placeholder(R.drawable.image_loader_square)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageProfile);


        if (item.isLiked()) {

            Glide.with(activity)
                    .load(R.drawable.ic_liked)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(btnLike);
        } else {
            Glide.with(activity)
                    .load(R.drawable.ic_like)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(btnLike);

        }

    }


    /**
     * The date segment uses java.util.Date's deprecated getters: the day of the month, a
     * zero-based month and the years since 1900, so the third month shows as 2. The URL changes
     * once a day, and Glide's disk cache is keyed by URL, so a fresh copy is fetched after the day
     * changes. A null userid becomes the text null.
     */
    public String GetProfileImage(String userid) {
        String strUrl = "";
        Date cDate = new Date();
        String fDate = cDate.getDate() + "-" + cDate.getMonth() + "-" + cDate.getYear();
        strUrl = "https://api.rewards-vendor.example/api/profile/" + userid + "/picture/" + fDate;
        return strUrl;
    }


}
