/*
 * Shows a post and its replies in a RecyclerView: position 0 is drawn as a review row and every
 * later position as a reply row, each backed by a ReviewModel from the list given to addListAll.
 * Because getItemViewType returns the position itself, onCreateViewHolder picks the layout from
 * that number. The holders read and write the adapter's list through getItem and listReviewModels.
 * A like tap flips the model's liked flag and count, sends the request through sendServiceLike and
 * redraws all rows. Comment taps on the first row go to the OnTabItemListener.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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
import com.pelleren.beerlao.model.url.UrlModel;
import com.pelleren.beerlao.sticker.Sticker;
import com.pelleren.beerlao.sticker.StickerUtil;
import com.pelleren.beerlao.util.BBUtil;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the activity in the constructor and used to inflate both row layouts.
     */
    private final LayoutInflater mLayoutInflater;

    /**
     * Null until addListAll is called; getItemCount treats null as empty, so no row is bound
     * before then. The like handlers replace entries in this same list.
     */
    private ArrayList<ReviewModel> listReviewModels;
    private OnTabItemListener onTabItemListener;

    /**
     * Used for resources, image loading, starting the full-image screen, running binds on the UI
     * thread and as the context of the like request.
     */
    private Activity activity;
    private int selectPos = 0;

    public ReplyAdapter(Activity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes show up on the next bind,
     * and the like handlers' set calls change the caller's list too. Every row is then redrawn.
     */
    public void addListAll(ArrayList<ReviewModel> reviewModels) {
        listReviewModels = reviewModels;
        notifyDataSetChanged();
    }

    /**
     * Wraps one string in a new Bundle under key, sets it as the fragment's arguments and returns
     * the same fragment for chaining.
     */
    private Fragment putData(String key,String data,Fragment fragment){

        Bundle bundle = new Bundle();
        bundle.putString(key, data);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returning the position makes every row its own view type. Position 0 gets type 0 and the
     * review layout, and any other position gets a reply layout. RecyclerView only recycles a
     * holder into a row of the same type, here the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 occurs for the first row only, because the type equals the position; position 3,
        // for example, has type 3 and gets a reply row.
        return (viewType == 0) ? new ViewHolderReview(mLayoutInflater.inflate(R.layout.fragment_review_row, parent, false)) :
                new ViewHolderReply(mLayoutInflater.inflate(R.layout.fragment_reply_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // This branch must agree with onCreateViewHolder. Position 0 always holds a
        // ViewHolderReview, so the casts in getHolder and getHolderReply match the holder they
        // receive.
        if (position == 0) {
            final ViewHolderReview mHolder = getHolder(holder);
            if (mHolder != null) {
                // onBindViewHolder already runs on the UI thread, where runOnUiThread executes the
                // Runnable at once, so the bind completes before this method returns.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHolder.onBind(position, getItem(position));
                    }
                });

                // The comment listener is attached only here, so a listener set after the first
                // row was bound takes effect on that row's next bind, such as after a like tap or
                // addListAll.
                if (onTabItemListener != null) {
                    mHolder.setOnTabItemListener(position, onTabItemListener);
                }
            }

        } else {
            final ViewHolderReply mHolder = getHolderReply(holder);
            if (mHolder != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHolder.onBind(position, getItem(position));
                    }
                });

            }
        }

    }

    /**
     * Throws if called before addListAll or with a position outside the list. The like handlers
     * call it with the position captured at bind time.
     */
    public ReviewModel getItem(int position) {
        return listReviewModels.get(position);
    }

    /**
     * Plain cast; a holder of the other type would throw ClassCastException.
     */
    private ViewHolderReview getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolderReview) holder;
    }

    private ViewHolderReply getHolderReply(RecyclerView.ViewHolder holder) {
        return (ViewHolderReply) holder;
    }

    @Override
    public int getItemCount() {
        return (listReviewModels == null) ? 0 : listReviewModels.size();
    }

    /**
     * Stored for onBindViewHolder, which passes it only to the first row's holder.
     */
    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 150 dp at density 1.5 gives
     * 225.5, returned as 225, and at density 2.0 gives 300.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }


    /**
     * Holder for the first row, the post itself. It shows a picture or sticker, like and comment
     * counts, and a comment area that reports taps to the tab listener.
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

        ViewHolderReview(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void onBind(final int position, final ReviewModel itemModel) {

            // Hidden first so that a rebind of a model with no sticker, image URL or file shows no
            // picture; the branches below make it visible again.
            imagePost.setVisibility(View.GONE);
            // Looks up the model's sticker key in the sticker mapping. A key with no entry gives a
            // null sticker, which skips the sticker branch below.
            Sticker sticker = StickerUtil.STICKERS_MAPPING(activity).get(itemModel.getSticker());

            // Header rows get the wait-upload colour behind imageHeader; others get transparent,
            // which also clears the colour when the holder is rebound.
            if (itemModel.isHeader()) {
                imageHeader.setBackgroundColor(activity.getResources().getColor(R.color.image_header_wait_upload));
            } else {
                imageHeader.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            }

            // A null or empty name is shown as "Anonymous".
            if (itemModel.getName() != null && !itemModel.getName().isEmpty()) {
                textDisplay.setText(itemModel.getName());
            } else {
                textDisplay.setText("Anonymous");
            }

            textPost.setText(itemModel.getMessage());

            textViewComment.setText(String.valueOf(itemModel.getCommentCount()));
            textViewLike.setText(String.valueOf(itemModel.getLikes()));
            // The creation time is passed in string form to BBUtil.setNotificationTime, which
            // supplies the text shown.
            textCreateTime.setText(BBUtil.setNotificationTime(activity, String.valueOf(itemModel.getCreatedTime())));

            // The poster's avatar URL is built from the user id and drawn as a circle; ic_alpha
            // shows while it loads and if it fails.
            Glide.with(activity).load(UrlModel.getUrlImageProfile(itemModel.getUserId()))
                    .crossFade()
                    .transform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.ic_alpha)
                    .error(R.drawable.ic_alpha)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageProfile);

            // The like icon follows the stored liked flag on every bind, so the rebind after a tap
            // shows the toggled state.
            if (itemModel.isLiked()) {
                Glide.with(activity).load(R.drawable.ic_liked)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(btnLike);
            } else {
                Glide.with(activity).load(R.drawable.ic_like)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(btnLike);
            }

            // The sticker shows only when the mapping returned one whose text equals the model's
            // sticker key. The view then gets a fixed width of 150 dp and wrapped height.
            if (sticker != null && itemModel.getSticker() != null && itemModel.getSticker().equals(sticker.getText())) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GetPixelFromDips(150), LinearLayout.LayoutParams.WRAP_CONTENT);
                imagePost.setLayoutParams(params);
                imagePost.setVisibility(View.VISIBLE);
                InitImage.withPicasso(activity, imagePost, sticker.getPictureUrl(), R.drawable.image_loader_square);
            }

            // An image URL takes precedence over a local file. Either one loads into the same
            // imagePost the sticker uses, requested after it, and opens the full-size view on tap.
            // The 150 dp width set for a sticker stays on the view.
            if (itemModel.getImageUrl() != null && !itemModel.getImageUrl().isEmpty()) {

                imagePost.setVisibility(View.VISIBLE);
                InitImage.withPicasso(activity, imagePost, itemModel.getImageUrl(), R.drawable.image_loader_square);
                imagePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickShowImage(position, itemModel.getImageUrl(), null);
                    }
                });

            } else if (itemModel.getFile() != null && !itemModel.getFile().toString().isEmpty()) {

                imagePost.setVisibility(View.VISIBLE);
                InitImage.withPicasso(activity, imagePost, itemModel.getFile(), R.drawable.image_loader_square);
                imagePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickShowImage(position, null, itemModel.getFile());
                    }
                });
            }

            // Wired on every bind, so the handler uses this bind's position.
            clickLike(btnLike, position);

        }

        /**
         * Toggles the like for the row at position. The URL is API_URL_BUZZEBEES + "api/buzz/" +
         * buzz key + "/like?", followed by "method=delete&token=" and the token to remove a like,
         * or "token=" and the token to add one. With key k1, an unliked post calls
         * ".../api/buzz/k1/like?token=<token>".
         */
        private void clickLike(final ImageView btnLike, final int position) {
            btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the model from the list on each tap, so repeated taps see the flag
                    // left by the previous tap.
                    ReviewModel reviewModel = getItem(position);
                    boolean isLike = false;
                    String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/" + reviewModel.getBuzzKey() + "/like?";
                    // The icon is swapped at once, before the request is sent.
                    if (reviewModel.isLiked()) {
                        url = url + "method=delete&token=" + UserLogin.GetTokenBuzzeBees(activity);
                        Glide.with(activity).load(R.drawable.ic_like)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(btnLike);
                    } else {
                        isLike = true;
                        url = url + "token=" + UserLogin.GetTokenBuzzeBees(activity);
                        Glide.with(activity).load(R.drawable.ic_liked)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(btnLike);
                    }

                    Logger.d("isLike : " + isLike);
                    // The model is updated before the request completes. A post with 5 likes that
                    // was not liked becomes liked with 6, and tapping again gives 5. The failure
                    // callback changes nothing, so this local state stays.
                    reviewModel.setIsLiked(isLike);
                    reviewModel.setLikes(reviewModel.getLikes() + (isLike ? 1 : -1));
                    listReviewModels.set(position, reviewModel);
                    sendServiceLike(activity, url, isLike);
                    // Redraws all rows so the new count and icon appear; since view types equal
                    // positions, each row rebinds its own holder.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * isUrl tells the full-image screen whether path holds a URL or a file path. When url is
         * null, path must be non-null or toString throws. The zero transition resources turn off
         * the opening animation.
         */
        private void clickShowImage(int position, String url, File path) {
            Intent i = new Intent(activity, ImageFullActivity.class);
            i.putExtra("isUrl", (url != null));
            i.putExtra("path", (url == null) ? path.toString() : url);
            activity.startActivity(i);
            activity.overridePendingTransition(0, 0);
        }

        /**
         * Only the comment area reports taps, passing the tapped view and the bound position to
         * the listener.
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
     * Holder for the reply rows at positions 1 and above. It shows name, message, like count, time
     * and avatar on a wait-upload background, with no picture and the header image hidden.
     */
    class ViewHolderReply extends RecyclerView.ViewHolder {

        @InjectView(R.id.imageProfile)
        ImageView imageProfile;
        @InjectView(R.id.textDisplay)
        TextView textDisplay;
        @InjectView(R.id.textPost)
        TextView textPost;
        @InjectView(R.id.textCreateTime)
        TextView textCreateTime;
        @InjectView(R.id.text_view_like)
        TextView textViewLike;
        @InjectView(R.id.btnLike)
        ImageView btnLike;
        @InjectView(R.id.layout_like)
        LinearLayout layoutLike;
        @InjectView(R.id.imageHeader)
        ImageView imageHeader;
        @InjectView(R.id.content_view)
        LinearLayout contentView;

        ViewHolderReply(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void onBind(final int position, final ReviewModel itemModel) {

            // Unlike the review row, the header visibility and background colour are the same for
            // every reply rather than taken from the model.
            imageHeader.setVisibility(View.GONE);
            contentView.setBackgroundColor(activity.getResources().getColor(R.color.image_header_wait_upload));

            // The name is set as given, without the review row's "Anonymous" fallback.
            textDisplay.setText(itemModel.getName());

            textPost.setText(itemModel.getMessage());
            textViewLike.setText(String.valueOf(itemModel.getLikes()));
            textCreateTime.setText(BBUtil.setNotificationTime(activity, String.valueOf(itemModel.getCreatedTime())));

            // Only a placeholder is set here, with no error drawable.
            Glide.with(activity).load(UrlModel.getUrlImageProfile(itemModel.getUserId()))
                    .crossFade()
                    .transform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.image_loader_square)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageProfile);

            clickLike(btnLike, position);

        }

        /**
         * The like row is hidden for replies. Its handler repeats the review row's toggle with the
         * same URL, icon swap, count change and request.
         */
        private void clickLike(final ImageView btnLike, final int position) {
            layoutLike.setVisibility(View.GONE);
            layoutLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReviewModel reviewModel = getItem(position);
                    boolean isLike = false;
                    String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/" + reviewModel.getBuzzKey() + "/like?";
                    if (reviewModel.isLiked()) {
                        url = url + "method=delete&token=" + UserLogin.GetTokenBuzzeBees(activity);
                        Glide.with(activity).load(R.drawable.ic_like)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(btnLike);
                    } else {
                        isLike = true;
                        url = url + "token=" + UserLogin.GetTokenBuzzeBees(activity);
                        Glide.with(activity).load(R.drawable.ic_liked)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(btnLike);
                    }

                    Logger.d("isLike : " + isLike);
                    reviewModel.setIsLiked(isLike);
                    reviewModel.setLikes(reviewModel.getLikes() + (isLike ? 1 : -1));
                    listReviewModels.set(position, reviewModel);
                    sendServiceLike(activity, url, isLike);
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Sends the like or unlike request through GetAsynctask. On success it logs the response body
     * as JSON and posts EventCallPoint(true) on the event bus. On failure it does nothing, so the
     * local toggle stays as it is.
     */
    private void sendServiceLike(final Activity mActivity, String url, boolean isLike) {
        new GetAsynctask(mActivity, url, isLike, false,new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Logger.json(new String(response));
                BusProvider.getInstance().post(new EventCallPoint(true));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });
    }

}
