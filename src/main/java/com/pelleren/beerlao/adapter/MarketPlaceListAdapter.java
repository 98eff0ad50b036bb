/*
 * Feeds a RecyclerView with market-place campaign rows and an "Add to cart" purchase entry point.
 * The adapter picks a row layout from the config string and hands each model to
 * ViewHolderList.onBind. onBind fills prices, discount, date and status text and chooses the
 * button label per campaign type. Only type "3" gets a click handler, which builds a purchase URL
 * and opens it in WebViewBuyProductActivity. Row taps go to the optional
 * OnTabIFragmentItemListener, which receives per-type flags. The list, the listener and the
 * activity are shared with the holders through the inner class.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.fragment.market_detail.MarketPlaceDetailFragment;
import com.pelleren.beerlao.listener.OnTabIFragmentItemListener;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.util.BBUtil;
import com.pelleren.beerlao.util.DeviceHelper;
import com.pelleren.beerlao.util.LanguageSetting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MarketPlaceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private OnTabIFragmentItemListener onTabItemListener;
    private Activity activity;
    private ArrayList<MarketPlaceListModel> listMarketPlaceList;
    /**
     * Compared against AppSetting.CONFIG_NEWS in onCreateViewHolder, so it must not be null.
     */
    private String mConfig;

    public MarketPlaceListAdapter(Activity activity, ArrayList<MarketPlaceListModel> _listMarketPlaceList, String mConfig) {
        this.activity = activity;
        this.listMarketPlaceList = _listMarketPlaceList;
        this.mLayoutInflater = LayoutInflater.from(activity);
        this.mConfig = mConfig;
    }

    /**
     * Replaces the list reference instead of copying it and redraws every row; a null list shows
     * as empty because getItemCount maps null to 0.
     */
    public void setDataList(ArrayList<MarketPlaceListModel> dataList) {
        this.listMarketPlaceList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Each position gets its own view type, so the RecyclerView pool never hands a holder bound at
     * one position to a different position. onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the news config, rows use the news row layout; any other value uses the standard
        // row. Both layouts must contain every id that the injector requires.
        if(mConfig.equals(AppSetting.CONFIG_NEWS)) {
            return new ViewHolderList(mLayoutInflater.inflate(R.layout.fragment_market_place_news_recycler_list_row, parent, false));
        }else {
            return new ViewHolderList(mLayoutInflater.inflate(R.layout.fragment_market_place_recycler_list_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderList mHolder = getHolder(holder);
        if (mHolder != null) {
            // Binding data comes first. The click listener is attached afterwards, and only when a
            // listener has been registered; otherwise the row keeps any listener from an earlier
            // bind.
            mHolder.onBind(listMarketPlaceList.get(position));
            if (onTabItemListener != null)
                mHolder.setOnTabItemListener(position, onTabItemListener);

        }

    }

    /**
     * A plain cast, so the result is non-null whenever holder is. Any holder this adapter creates
     * is a ViewHolderList.
     */
    private ViewHolderList getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolderList) holder;
    }

    @Override
    public int getItemCount() {
        return listMarketPlaceList == null ? 0 : listMarketPlaceList.size();
    }

    public void setOnTabItemListener(OnTabIFragmentItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    /**
     * Inner (non-static) class, so it reads the adapter's activity and list and can call
     * notifyDataSetChanged.
     */
    class ViewHolderList extends RecyclerView.ViewHolder {

        @InjectView(R.id.image_view_cover)
        ImageView imageViewCover;
        @InjectView(R.id.text_view_title)
        TextView textViewTitle;
        @InjectView(R.id.text_view_discount)
        TextView textViewDiscount;
        @InjectView(R.id.text_view_type)
        TextView textViewType;
        @InjectView(R.id.text_view_price)
        TextView textViewPrice;
        @InjectView(R.id.text_view_full_price)
        TextView textViewFullPrice;
        @InjectView(R.id.text_view_use_point)
        TextView textViewUsePoint;
        @InjectView(R.id.text_view_cart)
        TextView textViewCart;
        @InjectView(R.id.contentItemList)
        LinearLayout contentItemList;
        @InjectView(R.id.text_view_date)
        TextView textViewDate;

        /**
         * Fixed English labels used for the discount badge and the cart button, depending on
         * campaign type.
         */
        private final String STR_DRAW = "Draw";
        private final String STR_FREE = "Free";
        private final String STR_GET = "Get";
        private final String STR_EARN = "Earn";
        private final String STR_ADD_TO_CART = "Add to cart";
        private final String STR_SEEMORE = "See more";
        private final String STR_PERCENT = "% OFF";

        ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void onBind(final MarketPlaceListModel item) {
            // Chooses the cover image URL, either the large variant of the model's URL or an API
            // fallback built from the id, and loads it with a placeholder while fetching.
            String urlImage = FullImageUrlThumb(item.getFullImageUrl(), item.getID());
            Glide.with(activity).load(urlImage).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_loading).into(imageViewCover);

            textViewTitle.setText(item.getName());
            // Sets a default discount text that the type branches below always overwrite. Decimal
            // dots are swapped for commas, which matches the other price fields.
            textViewDiscount.setText(MarketPlaceDetailFragment.formatterPercent.format(BBUtil.CTypeDouble(item.getDiscount())).replace(".", ",").concat(STR_PERCENT));
            textViewUsePoint.setText(MarketPlaceDetailFragment.formatter.format(BBUtil.CTypeDouble(item.getPointPerUnit())).replace(".", ","));
            textViewFullPrice.setText(MarketPlaceDetailFragment.formatter.format(BBUtil.CTypeDouble(item.getOriginalPrice())).replace(".", ","));
            // OR-ing in the strike-through flag keeps the view's existing paint flags while
            // crossing out the original price.
            textViewFullPrice.setPaintFlags(textViewFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewPrice.setText(MarketPlaceDetailFragment.formatter.format(BBUtil.CTypeDouble(item.getPricePerUnit())).replace(".", ",") + " THB");

            String strDate ="";
            // The date is formatted with the app's locale setting, so month names follow the
            // chosen language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy" , LanguageSetting.GetLocale(activity));

            // modify date is in seconds; shifted back by 7 hours before formatting
            strDate = sdf.format(new Date((item.getModifyDate() - 25200L) * 1000L));
            // For example, a modify date of 25200 seconds becomes epoch millisecond 0 before
            // formatting in the device's time zone.
            textViewDate.setText("[ " + strDate + " ]");

            // Puts the cart button back to dark, unclickable and without a listener. Rebinding
            // then leaves a handler only where the type-"3" branch installs one.
            textViewCart.setBackgroundResource(R.color.background_cart_dark);
            textViewCart.setOnClickListener(null);
            textViewCart.setClickable(false);
            // getType must be non-null. Types "0", "1", "2" and "8" show a fixed badge, "3" shows
            // a percentage and enables buying, "5"/"6" show "Earn" on a light button, and anything
            // else shows a percentage.
            if (item.getType().equals("0")) {
                textViewDiscount.setText(STR_DRAW);
                textViewCart.setText(STR_SEEMORE);
            } else if (item.getType().equals("1")) {
                textViewCart.setText(STR_SEEMORE);
                textViewDiscount.setText(STR_FREE);
            } else if (item.getType().equals("2")) {
                textViewCart.setText(STR_SEEMORE);
                textViewDiscount.setText(STR_GET);
            } else if (item.getType().equals("3")) {
                textViewCart.setText(STR_ADD_TO_CART);
                // Uses formatter here rather than the formatterPercent used in the default text at
                // the top of onBind.
                textViewDiscount.setText(MarketPlaceDetailFragment.formatter.format(BBUtil.CTypeDouble(item.getDiscount())).replace(".", ",") + STR_PERCENT);
                textViewCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing unless a login token exists and the item has a website URL.
                        if (UserLogin.GetTokenBuzzeBees(activity) == null
                                || UserLogin.GetTokenBuzzeBees(activity).equals("")
                                || item == null || BBUtil.CtypeString(item.getWebsite()).equals(""))
                            return;

                        // Re-reads the type when the click happens instead of relying on the
                        // bind-time branch.
                        boolean canGo = item.getType().equals("3");
                        try {
                            if (canGo) {
                                String url = BBUtil.CtypeString(item.getWebsite());
                                // If a placeholder substitution throws, the URL keeps whatever
                                // replacements already succeeded and the flow continues.
                                try {
                                    url = url.replaceAll("<uid>", UserLogin.GetFacebookUID(activity));
                                    url = url.replaceAll("<deviceId>", new DeviceHelper(activity).getDeviceId());
                                } catch (Exception ex) {
                                }
                                if (!url.startsWith("https://") && !url.startsWith("http://"))
                                    url = "http://" + url;
                                // Uses "&" or "?" depending on whether a query string already
                                // exists. After this step a query is always present, which is why
                                // the locale is added with "&".
                                if (url.contains("?"))
                                    url += "&token=" + UserLogin.GetTokenBuzzeBeesForBuyPoint(activity) + "&return_url=bzbs_buy_return_url&header=false";
                                else
                                    url += "?token=" + UserLogin.GetTokenBuzzeBeesForBuyPoint(activity) + "&return_url=bzbs_buy_return_url&header=false";
                                url += "&locale=" + UserLogin.GetLocale(activity);
                                Intent intent = new Intent(activity, WebViewBuyProductActivity.class);
                                Log.d("Adapter", "goBuyMarketPlace");
                                intent.putExtra("url", url);
                                // Any exception while building the URL or starting the activity is
                                // swallowed, so a failed tap does nothing.
                                activity.startActivity(intent);
                            }
                        } catch (Exception ex) {
                        }
                    }

                });

            } else if (item.getType().equals("5") || item.getType().equals("6")) {
                textViewDiscount.setText(STR_EARN);
                textViewCart.setText(STR_SEEMORE);
                textViewCart.setBackgroundResource(R.color.background_cart_light);
            } else if (item.getType().equals("8")) {
                textViewCart.setText(STR_SEEMORE);
                textViewDiscount.setText(STR_GET);
            } else {
                textViewCart.setText(STR_SEEMORE);
                textViewDiscount.setText(MarketPlaceDetailFragment.formatter.format(BBUtil.CTypeDouble(item.getDiscount())).replace(".", ",") + STR_PERCENT);
            }

            // Quantity must be a numeric string; a null or non-numeric value throws during
            // binding.
            double intRemain = Double.parseDouble(item.getQty());
            // Prefixing "0" turns an empty day count into "0" and, for example, "2" into "02",
            // which is 2. Status priority: 1–2 days left shows day-remain; otherwise 1–9 units
            // left shows running-out; otherwise proceeded at most 3 days with stock shows new;
            // otherwise blank.
            if (BBUtil.CTypeInteger("0" + item.getDayRemain()) > 0 && BBUtil.CTypeInteger("0" + item.getDayRemain()) < 3) {
                textViewType.setText(activity.getString(R.string.campaign_list_status_day_remain));
            } else if (intRemain > 0 && intRemain < 10) {
                textViewType.setText(activity.getString(R.string.campaign_list_status_running_out));
            } else if (item.getDayProceed() != null && !item.getDayProceed().equals("") && Double.parseDouble(item.getDayProceed()) <= 3 && intRemain > 0) {
                textViewType.setText(activity.getString(R.string.campaign_list_status_new));
            } else
                textViewType.setText("");

            // Hides the title entirely when the name is null or empty, so the row collapses that
            // space.
            if (item.getName() == null || item.getName().equals("")) {
                textViewTitle.setText("");
                textViewTitle.setVisibility(View.GONE);
            } else {
                textViewTitle.setText(item.getName());
                textViewTitle.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Captures the bind-time position. The click reads the item from the current list at that
         * index, so it depends on the list not being replaced between binding and the tap.
         */
        public void setOnTabItemListener(final int position, final OnTabIFragmentItemListener itemListener) {
            contentItemList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        MarketPlaceListModel item = (listMarketPlaceList.get(position));
                        // Types "5"/"6" pass true in the first flag, "9" passes true in the
                        // second, and all other types pass false for both.
                        if (item.getType().equals("5") || item.getType().equals("6")) {
                            itemListener.onTabItemListener(v, position, true, false);
                        } else if (item.getType().equals("9")) {
                            itemListener.onTabItemListener(v, position, false, true);
                        } else
                            itemListener.onTabItemListener(v, position, false, false);

                        // Rebinds every row after the listener has handled the tap.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * A non-empty URL has each "?" replaced with "-large?", so "a.jpg?v=1" becomes
         * "a.jpg-large?v=1", and a URL without "?" comes back unchanged. An empty URL falls back
         * to the campaign picture endpoint for the id. A null image throws.
         */
        public String FullImageUrlThumb(String image, String id) {
            if (!image.equals("")) {
                image = image.replace("?", "-large?");
                return image;
            } else {
                image = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "/picture?type=large";
                return image;
            }
        }
    }

}
