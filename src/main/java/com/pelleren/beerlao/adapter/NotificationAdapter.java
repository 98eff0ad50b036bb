/*
 * Shows notifications in a RecyclerView as one fixed cover-image header at position 0, followed by
 * one row per ToolbarNotificationModel. addListAll swaps in the list and rebinds everything.
 * getItemViewType picks header or row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder and fills it. Because the header takes position 0, every
 * adapter position is one ahead of its list index, and getItem subtracts that offset.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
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
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.control.InitImage;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.notification.ToolbarNotificationModel;
import com.pelleren.beerlao.util.BBUtil;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnTabItemListener onTabItemListener;
    private Activity activity;
    private final LayoutInflater mLayoutInflater;
    private int selectPos = 0;
    private ArrayList<ToolbarNotificationModel> notifications;

    /**
     * The only two view types getItemViewType returns; onCreateViewHolder accepts no others.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public NotificationAdapter(Activity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list reference as given; passing null makes getItemCount return 0, so not
     * even the header is shown.
     */
    public void addListAll(ArrayList<ToolbarNotificationModel> items) {
        notifications = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            vh = new ViewHeaderHolder(mLayoutInflater.inflate(R.layout.fragment_market_detail_image, parent, false));
        } else if (viewType == TYPE_ITEM) {
            vh = new ViewHolder(mLayoutInflater.inflate(R.layout.fragment_notification_row, parent, false));
        } else {
            // Not reached while getItemViewType returns only TYPE_HEADER or TYPE_ITEM; any new
            // type must get a branch above before it is returned there.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ViewHolder) {
            ViewHolder mViewHolder = getHolder(viewHolder);
            if (mViewHolder != null) {
                // Activity.runOnUiThread runs the Runnable at once when called on the UI thread,
                // so binding here stays synchronous.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ViewHolder mHolder = getHolder(viewHolder);
                        if (mHolder != null) {

                            // position is the adapter position; getItem shifts it by one, so
                            // position 1 binds the first notification.
                            mHolder.onBind(position, getItem(position));
                        }
                    }
                });

                // Rows get a click handler only once a listener has been registered; binds done
                // before that attach none.
                if (onTabItemListener != null) {
                    mViewHolder.setOnTabItemListener(position, onTabItemListener);
                }
            }

        } else if (viewHolder instanceof ViewHeaderHolder) {
            ViewHeaderHolder mViewHolderTwo = getHolderHeader(viewHolder);
            if (mViewHolderTwo != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewHeaderHolder mHolder2 = getHolderHeader(viewHolder);
                        if (mHolder2 != null) {
                            mHolder2.onBind(position);
                        }
                    }
                });

                // The header's setOnTabItemListener has an empty body, so this call attaches
                // nothing.
                if (onTabItemListener != null) {
                    mViewHolderTwo.setOnTabItemListener(position, onTabItemListener);
                }
            }
        }

    }

    /**
     * Example: with three notifications the count is 4, and position 3 reads index 2. Position 0
     * would ask for index -1 and throw, so call this only for row positions.
     */
    public ToolbarNotificationModel getItem(int position) {
        return notifications.get(position - 1);
    }

    private ViewHolder getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolder) holder;
    }

    private ViewHeaderHolder getHolderHeader(RecyclerView.ViewHolder holder) {
        return (ViewHeaderHolder) holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items, an empty list gives 1 (the header alone), and n notifications
        // give n + 1.
        return notifications == null ? 0 : notifications.size() + 1;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    class ViewHeaderHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.contentImageCover)
        LinearLayout contentImageCover;
        @InjectView(R.id.imageMarketCover)
        ImageView imageMarketCover;

        ViewHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void onBind(int position) {
            // Sizes the cover to the full screen width held in BaseAppCompatActivity.gScreenWidth,
            // with height following the image, then loads a fixed drawable; position is not used.
            int _width = BaseAppCompatActivity.gScreenWidth;
            LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(_width, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageMarketCover.setLayoutParams(_params);
            Glide.with(activity).load(R.drawable.img_noti_cover).into(imageMarketCover);
        }

        /**
         * Left empty: the header registers no click handler, so header taps never reach the
         * OnTabItemListener.
         */
        public void setOnTabItemListener(int position, OnTabItemListener onTabItemListener) {
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.layout_notification)
        LinearLayout layoutNotification;
        @InjectView(R.id.image_agency_logo)
        ImageView imageAgencyLogo;
        @InjectView(R.id.text_agency_name)
        TextView textAgencyName;
        @InjectView(R.id.text_name)
        TextView textName;
        @InjectView(R.id.textCreateTime)
        TextView textCreateTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }

        /**
         * Picks the icon and main text from item.getObjectType(), which must be non-null because
         * equals is called on it; textAgencyName is hidden for every type.
         */
        public void onBind(int position, final ToolbarNotificationModel item) {
            textAgencyName.setVisibility(View.GONE);

            if (item.getObjectType().equals("campaign")) {
                // Example: with object ID 42 the URL is API_URL_BUZZEBEES followed by
                // "api/campaign/42/picture"; nothing is inserted between the two, so the base
                // constant must supply any separating slash.
                String img_url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + item.getObject().getID() +"/picture";
                Log.d("ImageUrlNoti", "img_url:= "+ img_url);
                InitImage.withGlide(activity, imageAgencyLogo, img_url, R.drawable.image_loading_square);
                textName.setText(item.getObject().getName());


            } else if (item.getObjectType().equals("comment")) {

                // getBuzzKey() must be non-null because contains is called on it; all three
                // branches load the same launcher icon.
                if (item.getObject().getBuzzKey().contains("f-")) {
                    InitImage.withGlide(activity, imageAgencyLogo, R.mipmap.ic_launcher);
                } else if (item.getObject().getBuzzKey().contains("fl-")) {
                    InitImage.withGlide(activity, imageAgencyLogo, R.mipmap.ic_launcher);
                } else {
                    InitImage.withGlide(activity, imageAgencyLogo, R.mipmap.ic_launcher);
                }
                textName.setText(item.getObject().getMessage());


            } else if (item.getObjectType().equals("link")) {
                InitImage.withGlide(activity, imageAgencyLogo, R.mipmap.ic_launcher);
                textName.setText(item.getObject().getMessage());
            } else if (item.getObjectType().equals("message")) {
                InitImage.withGlide(activity, imageAgencyLogo, R.mipmap.ic_launcher);
                textName.setText(item.getObject().getMessage());
                Log.d("OATTT", item.getObject().getMessage() + "");
            } else {
                // Any other object type shows the launcher icon and a dash in place of a name.
                InitImage.withGlide(activity, imageAgencyLogo, R.mipmap.ic_launcher);
                textName.setText("-");
            }

            String _date = BBUtil.setNotificationTime(activity, String.valueOf(item.getTimestamp()), 0);
            textCreateTime.setText(_date);

        }

        /**
         * Reports the adapter position captured at bind time, so the listener gets 1 for the first
         * notification and must subtract 1, or call getItem, to reach the model.
         */
        public void setOnTabItemListener(final int position, final OnTabItemListener itemListener) {
            layoutNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onTabItemListener(view, position);
                    }
                }
            });

        }
    }

    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    /**
     * Example: 10 dp on a density-1.5 screen gives 10 × 1.5 + 0.5 = 15.5, which the int cast
     * truncates to 15; the added 0.5 rounds positive values to the nearest pixel.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}
