/*
 * Fills a RecyclerView with review rows from a list of ReviewModel. Each row shows the author's
 * name and profile picture, the message, the time, like and comment counts, and an optional
 * sticker or attached image. onBindViewHolder gives each ViewHolderReview its item and position;
 * the holder's onBind resets and redraws the row, and its click handlers call back into the
 * adapter's list and listeners. Liking updates the model and counts at once and then passes the
 * request URL to OnLikeListener; the adapter makes no request itself. addListAll must run before
 * any row appears, and onDestroy undoes the bus registration made by the one-argument constructor.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.ImageFullActivity;
import com.pelleren.beerlao.bus.BusProvider;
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

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private Activity activity;
    private ArrayList<ReviewModel> listReviewModels;
    private OnTabItemListener onTabItemListener;
    private int selectPos = 0;
    private OnLikeListener onLikeListener;
    /**
     * When false, onBind hides the comment and like rows and the post image, leaving only the
     * author, message and time.
     */
    boolean isPageReview = true;

    /**
     * Only this constructor registers the adapter with the bus, so an adapter built this way needs
     * onDestroy later; the two-argument constructor skips registration.
     */
    public ReviewAdapter(Activity activity) {
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
        BusProvider.getInstance().register(this);
    }

    public ReviewAdapter(Activity activity, boolean isPageReview) {
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
        this.isPageReview = isPageReview;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the like toggles written back
     * in clickLike also change that list. Passing null makes getItemCount report 0.
     */
    public void addListAll(ArrayList<ReviewModel> listReviewModels) {
        this.listReviewModels = listReviewModels;
        notifyDataSetChanged();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public interface OnLikeListener {
        void onLike(String url, boolean isLike);
    }

    /**
     * Puts value into a new Bundle under key and sets it as the fragment's arguments, replacing
     * any arguments the fragment had.
     */
    private Fragment putData(String key, String value, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each position gets its own view type, so RecyclerView hands a recycled holder back only to
     * the same position and never shares one between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved.
        final View view = mLayoutInflater.inflate(R.layout.fragment_review_row, parent, false);
        final RecyclerView.ViewHolder holder = new ViewHolderReview(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderReview mHolder = getHolder(holder);
        if (mHolder != null) {
            final ViewHolderReview finalMHolder = mHolder;
            // runOnUiThread runs the Runnable at once when already on the UI thread and posts it
            // otherwise; getItem is read when the Runnable runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finalMHolder.onBind(position, getItem(position));
                }
            });

            // Listeners are set again on every bind so that their captured position matches the
            // row. A listener set after a row is bound reaches that row only on its next bind.
            if (onTabItemListener != null) {
                mHolder.setOnTabItemListener(position, onTabItemListener);
            }

            if (onLikeListener != null) {
                mHolder.setOnLikeListener(onLikeListener);
            }
        }
    }

    /**
     * Throws if addListAll has not supplied a list or the position is out of range; getItemCount
     * keeps RecyclerView within range.
     */
    public ReviewModel getItem(int position) {
        return listReviewModels.get(position);
    }

    private ViewHolderReview getHolder(final RecyclerView.ViewHolder holder) {
        return (ViewHolderReview) holder;
    }

    @Override
    public int getItemCount() {
        return listReviewModels == null ? 0 : listReviewModels.size();
    }

    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    /**
     * Rounds dp times the screen density to the nearest whole pixel. For example, 150 dp at
     * density 2.0 gives 300.5, which the cast truncates to 300; at density 1.5 it gives 225.5,
     * which becomes 225.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);

    }

    /**
     * Inner class, so it reads the adapter's activity, list and isPageReview directly and calls
     * notifyDataSetChanged on it.
     */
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
        OnLikeListener onLikeListener;
        /**
         * Layout params taken from the inflated row. They are restored at the start of every bind
         * because the sticker branch replaces them with a 150 dp wide set.
         */
        private ViewGroup.LayoutParams imagePostParams;

        ViewHolderReview(View view) {
            super(view);
            ButterKnife.inject(this, view);
            imagePostParams = imagePost.getLayoutParams();
        }

        public void setOnLikeListener(OnLikeListener onLikeListener) {
            this.onLikeListener = onLikeListener;
        }

        /**
         * imagePost is hidden first. The sticker or image branches may then show it, and outside
         * review pages the isPageReview block at the end hides it again.
         */
        public void onBind(final int position, final ReviewModel item) {
            // A reused holder may still carry the previous row's image, click handler and sticker
            // sizing, so all three are reset before anything else.
            imagePost.setVisibility(View.GONE);
            imagePost.setOnClickListener(null);
            imagePost.setLayoutParams(imagePostParams);
            // Looks up the entry for the item's sticker key; when the map has no entry the result
            // is null and the sticker branch below is skipped.
            final Sticker sticker = (Sticker) StickerUtil.STICKERS_MAPPING(activity).get(item.getSticker());

            if (item.isHeader()) {
                imageHeader.setBackgroundColor(activity.getResources().getColor(R.color.image_header_wait_upload));
            } else {
                imageHeader.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            }

            if (item.getName() != null && !item.getName().equals("")) {
                textDisplay.setText(item.getName());
            } else {
                textDisplay.setText("Anonymous");
            }

            textPost.setText(item.getMessage());
            textViewComment.setText(String.valueOf(item.getCommentCount()));
            textViewLike.setText(String.valueOf(item.getLikes()));
            textCreateTime.setText(BBUtil.setNotificationTime(activity, String.valueOf(item.getCreatedTime())));

            // The profile picture is loaded by user id and cropped to a circle. ic_alpha shows
            // while it loads and stays if the load fails.
            Glide.with(activity)
                    .load(UrlModel.getUrlImageProfile(item.getUserId()))
                    .crossFade()
                    .transform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.ic_alpha)
                    .error(R.drawable.ic_alpha)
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

            clickLike(btnLike, position);

            if (sticker != null && item.getSticker() != null) {
                // The sticker shows only when the mapped entry's text equals the item's key. Its
                // width is fixed at 150 dp converted to pixels, and its height wraps the image.
                if (item.getSticker().equals(sticker.getText())) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GetPixelFromDips(150), LinearLayout.LayoutParams.WRAP_CONTENT);
                    imagePost.setLayoutParams(layoutParams);
                    imagePost.setVisibility(View.VISIBLE);
                    InitImage.withPicasso(activity, imagePost, sticker.getPictureUrl(), R.drawable.image_loader_square);
                }
            }

            // An image URL takes priority over a local file. Either one loads into the same
            // imagePost as a sticker, so it replaces the sticker picture while the sticker's 150
            // dp params stay in place.
            if (item.getImageUrl() != null && !item.getImageUrl().equals("")) {
                imagePost.setVisibility(View.VISIBLE);
                InitImage.withPicasso(activity, imagePost, item.getImageUrl(), R.drawable.image_loader_square);
                imagePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickShowImage(v, position, item.getImageUrl(), null);
                    }
                });
            } else if (item.getFile() != null && !item.getFile().toString().equals("")) {
                imagePost.setVisibility(View.VISIBLE);
                InitImage.withGlide(activity, imagePost, item.getFile(), R.drawable.image_loader_square);
                imagePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickShowImage(v, position, null, item.getFile());
                    }
                });
            }


            // This runs last, so outside review pages imagePost is hidden even when a sticker or
            // image was set.
            if (isPageReview) {
                layoutComment.setVisibility(View.VISIBLE);
                layoutLike.setVisibility(View.VISIBLE);
            } else {
                layoutComment.setVisibility(View.GONE);
                layoutLike.setVisibility(View.GONE);
                imagePost.setVisibility(View.GONE);
            }


        }

        /**
         * Toggles the like state before any request is made. For an already liked item with 5
         * likes, a click sets isLiked false, makes likes 4, shows ic_like and builds a URL ending
         * in like?method=delete&token=…; an unliked item instead gains one like and gets
         * like?token=…. The item is read at click time using the position captured at bind. The
         * model is written back to the list, every row is rebound, and then the URL and new state
         * go to onLikeListener.
         */
        private void clickLike(final ImageView btnLike, final int position) {
            btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ReviewModel reviewModel = getItem(position);
                    boolean isLike = false;
                    String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/" + reviewModel.getBuzzKey() + "/like?";
                    if (reviewModel.isLiked()) {
                        url += "method=delete&token=" + UserLogin.GetTokenBuzzeBees(activity);
                        Glide.with(activity)
                                .load(R.drawable.ic_like)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(btnLike);
                    } else {
                        isLike = true;
                        url += "token=" + UserLogin.GetTokenBuzzeBees(activity);
                        Glide.with(activity)
                                .load(R.drawable.ic_liked)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(btnLike);
                    }
                    reviewModel.setIsLiked(isLike);
                    reviewModel.setLikes(reviewModel.getLikes() + (isLike ? 1 : -1));
                    listReviewModels.set(position, reviewModel);
                    notifyDataSetChanged();


                    if (onLikeListener != null) {
                        onLikeListener.onLike(url, isLike);
                    }
                }
            });
        }

        /**
         * Opens ImageFullActivity with isUrl true when url is given, and with path set to that url
         * or else to the file's path. From API 16 the activity starts in a new task and scales up
         * from the tapped view's bounds (0, 0, width, height); on older versions it starts without
         * either. Any exception, such as a NullPointerException when url and path are both null,
         * is logged at info level and not rethrown.
         */
        private void clickShowImage(View v, int position, String url, File path) {
            try {
                if (Build.VERSION.SDK_INT >= 16) {
                    Intent i = new Intent(activity, ImageFullActivity.class);
                    i.putExtra("isUrl", url == null ? false : true);
                    i.putExtra("path", url == null ? path.toString() : url);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                    Bundle bndlanimation =
                            ActivityOptions.makeScaleUpAnimation(v, 0,
                                    0, v.getWidth(),
                                    v.getHeight()).toBundle();
                    activity.startActivity(i, bndlanimation);

                } else {
                    Intent i = new Intent(activity, ImageFullActivity.class);
                    i.putExtra("isUrl", url == null ? false : true);
                    i.putExtra("path", url == null ? path.toString() : url);
                    activity.startActivity(i);
                }
            } catch (Exception ex) {
                Log.i("vendor.wall4", "(Exception|doViewPhotoSmart):" + ex.getMessage());
            }
        }

        /**
         * Only the comment area gets the tab listener. It reports the position captured at bind,
         * and a null listener makes the click do nothing.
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
    }

    /**
     * Call this when the owning screen is destroyed, so that the bus stops holding this adapter
     * and, through it, the activity.
     */
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
    }


}
