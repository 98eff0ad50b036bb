/*
 * Fills one review row of a RecyclerView and handles its clicks. The constructor injects the row's
 * views with ButterKnife and keeps the post image's inflated layout params. onBind resets the post
 * image, writes the name, message, counts and time, and loads the profile picture and like icon
 * with Glide. It then shows a sticker, the post's picture, or neither. The mode field holds the
 * latest bound item, which the like listener reads at click time to toggle the like locally and
 * send the request through GetAsynctask.
 */
package com.pelleren.beerlao.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.ImageFullActivity;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.control.GlideCircleTransform;
import com.pelleren.beerlao.control.InitImage;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.review.ReviewModel;
import com.pelleren.beerlao.sticker.Sticker;
import com.pelleren.beerlao.sticker.StickerUtil;
import com.pelleren.beerlao.util.BBUtil;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Date;

public class ViewHolderReview extends RecyclerView.ViewHolder {

    /**
     * These fields are package-visible because ViewHolderReview$$ViewInjector assigns each of them
     * directly.
     */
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

    @InjectView(R.id.layout_comment)
    LinearLayout layoutComment;
    @InjectView(R.id.layout_like)
    LinearLayout layoutLike;

    /**
     * Serves as the context for resources, for the Glide and Picasso loads, and for starting
     * ImageFullActivity.
     */
    private Activity activity;
    private ReviewModel mode;
    /**
     * The post image's params as inflated, restored on every bind because a sticker may have
     * replaced them.
     */
    private ViewGroup.LayoutParams imagePostParams;

    ViewHolderReview(View v, Activity activity, ReviewModel mode) {
        super(v);
        // Must run before the next line, which reads imagePost and would otherwise hit a null
        // field.
        ButterKnife.inject(this, v);
        imagePostParams = imagePost.getLayoutParams();
        this.activity = activity;
        this.mode = mode;

    }

    public void onBind(final int position, final ReviewModel item) {

        // Holders are reused for other rows, so this hides the post image, removes its click
        // listener and restores its original size. Without this reset, a previous row's sticker,
        // picture or tap target would carry over.
        imagePost.setVisibility(View.GONE);
        imagePost.setOnClickListener(null);
        imagePost.setLayoutParams(imagePostParams);
        // The sticker is used only if its text matches the item's sticker key, as checked below.
        Sticker sticker = StickerUtil.STICKERS_MAPPING(activity).get(item.getSticker());
        // Header items get the wait-upload background and others a transparent one, so a reused
        // holder never keeps the former color.
        if (item.isHeader()) {
            imageHeader.setBackgroundColor(activity.getResources().getColor(R.color.image_header_wait_upload));
        } else {
            imageHeader.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }
        textDisplay.setText(item.getName());
        textPost.setText(item.getMessage());
        textViewComment.setText(String.valueOf(item.getCommentCount()));
        textViewLike.setText(String.valueOf(item.getLikes()));

        //Set Time Create
        textCreateTime.setText(BBUtil.setNotificationTime(activity, String.valueOf(item.getCreatedTime())));

        //Profile
        Glide.with(activity)
                .load(GetProfileImage(item.getUserId()))
                .crossFade()
                .transform(new GlideCircleTransform(activity))
                .placeholder(R.drawable.image_loader_square)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageProfile);

        // The icon mirrors the model's liked flag; the click handler swaps it again without
        // waiting for the server.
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
        // Must be assigned on every bind; otherwise a recycled holder would like or unlike the
        // previous row's item.
        this.mode = item;
        clickLike(btnLike, position);
        // A sticker shows only when the mapping returned one and its text equals the item's
        // sticker key. Its view is then fixed at 150 dp wide, for example 300 px at density 2.0.
        if (sticker != null && item.getSticker() != null) {
            if (item.getSticker().equals(sticker.getText())) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GetPixelFromDips(150f), ViewGroup.LayoutParams.WRAP_CONTENT);
                imagePost.setLayoutParams(layoutParams);
                imagePost.setVisibility(View.VISIBLE);
                InitImage.withPicasso(activity, imagePost, sticker.getPictureUrl(), R.drawable.image_loader_square);
            }
        }
        // A non-empty URL takes precedence over a local file. If a sticker was shown above, the
        // picture loads into the same view afterwards.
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
            InitImage.withPicasso(activity, imagePost, item.getFile(), R.drawable.image_loader_square);
            imagePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickShowImage(position, null, item.getFile());
                }
            });
        }
    }

    private void clickLike(final ImageView btnLike, final int position) {
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The like state and buzz key come from the item last given to onBind.
                ReviewModel mode = ViewHolderReview.this.mode;

                // Stays false on the unlike path, so this one flag drives the new liked state, the
                // count change and the request.
                boolean isLike = false;
                // Liking yields the prefix plus token=T, and unliking yields the same prefix plus
                // method=delete&token=T.
                String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/" + mode.getBuzzKey() + "/like?";
                if (mode.isLiked()) {
                    url = url + "method=delete" + "&token=" + UserLogin.GetTokenBuzzeBees(activity);
                    Glide.with(activity)
                            .load(R.drawable.ic_like)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(btnLike);
                } else {
                    isLike = true;
                    url = url + "token=" + UserLogin.GetTokenBuzzeBees(activity);
                    Glide.with(activity)
                            .load(R.drawable.ic_liked)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(btnLike);
                }
                // The token is masked so it never reaches the log
                Logger.d("isLike : " + url.replaceAll("token=[^&]*", "token=***"));
                mode.setIsLiked(isLike);
                // Changes the model's count by one: 4 likes becomes 5 on like and 3 on unlike. The
                // like label is not updated here, so it shows the new count only when onBind runs
                // again with this model.
                mode.setLikes((isLike ? +1 : -1) + mode.getLikes());

                sendServiceLike(activity, url, isLike);
            }
        });
    }

    private void sendServiceLike(Activity mActivity, String url, boolean isLike) {

        new GetAsynctask(mActivity, url, isLike, true, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Success only posts a point event on the shared bus; the response body is not
                // read.
                BusProvider.getInstance().post(new EventCallPoint(true));
            }

            // On failure, the icon, liked flag and count stay as the click already set them.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });
    }

    /**
     * Callers pass either a URL or a file, with the other null. A non-null url sets isUrl true and
     * becomes the path extra; otherwise the file's string form is used. The zero animations switch
     * screens without a transition.
     */
    private void clickShowImage(int position, String url, File path) {
        Intent i = new Intent(activity, ImageFullActivity.class);
        i.putExtra("isUrl", url != null ? true : false);
        i.putExtra("path", url != null ? url : path.toString());
        activity.startActivity(i);
        activity.overridePendingTransition(0, 0);
    }

    public String GetProfileImage(String id) {
        Date date = new Date();
        // Date.getDate is the day of the month, getMonth counts from zero and getYear from 1900.
        // The string therefore changes each day, giving Glide's disk cache a new key daily for the
        // same user.
        String strDate = date.getDate() + "-" + date.getMonth() + "-" + date.getYear();
        return "https://api.loyalty.example/api/profile/" + id + "/picture/" + strDate;
    }


    /**
     * The listener keeps the position passed in, so the caller must call this again whenever the
     * holder shows another position. With a null listener, taps do nothing.
     */
    public void setOnTabItemListener(final int position, final OnTabItemListener itemListener) {
        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onTabItemListener(v, position);
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 150 dp at density 1.5 gives (int)(225 + 0.5) = 225, and 10 dp
     * at density 2.625 gives (int)(26.25 + 0.5) = 26.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}
