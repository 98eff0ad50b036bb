/*
 * Shows purchase rows in a RecyclerView in one of two modes chosen at construction: point-spending
 * purchases or point-earning records. getItemCount and each holder's onBind read the list that
 * isUsePoint picks, and fill in the campaign name, the points and a formatted time. Tapping a
 * purchase of type 1 or 2 that has not expired calls serviceShowCode, which posts to the redeem
 * use endpoint and shows either the code dialog or the server's error message. A tab listener,
 * when set, replaces that row click with one that reports the position and rebinds every row.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.dialog.ConfirmOnDialogDealsGetModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.pelleren.beerlao.model.purchase.PurchaseEarnModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.pelleren.beerlao.util.BBUtil;
import com.pelleren.beerlao.util.lib_utils.ValidateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Milliseconds that isClick stays false after a show-code tap, so taps less than one second
     * apart send only one request.
     */
    protected static final int DELAY_TIME = 1000;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<PurchaseModel> listPurchase;
    private ArrayList<PurchaseEarnModel> listPurchaseEarn;
    /**
     * Picks the mode: true reads listPurchase and false reads listPurchaseEarn; count and bind
     * never read the other list.
     */
    boolean isUsePoint = true;
    private Activity activity;
    private OnTabItemListener onTabItemListener;
    private int selectPos = 0;
    /**
     * Shared by all rows, so a show-code tap on one row also blocks taps on every other row until
     * the delay ends.
     */
    private boolean isClick = true;

    public PurchaseAdapter(Activity activity, boolean isUsePoint, ArrayList<PurchaseModel> listPurchase,
                           ArrayList<PurchaseEarnModel> listPurchaseEarn) {
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
        this.listPurchase = listPurchase;
        this.listPurchaseEarn = listPurchaseEarn;
        this.isUsePoint = isUsePoint;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position and never receives another row's state.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PurchaseAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.fragment_purchase_row, viewGroup, false));
    }

    /**
     * Order matters: onBind may set a show-code click on mRoot, and setOnTabItemListener then sets
     * a new click listener on the same view, which replaces it whenever a tab listener is present.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = getHolder(holder);
        mHolder.onBind(position);
        if (onTabItemListener != null) {
            mHolder.setOnTabItemListener(position, onTabItemListener);
        }

    }

    private ViewHolder getHolder(RecyclerView.ViewHolder holder) {
        return (ViewHolder) holder;
    }

    /**
     * A null list for the current mode counts as zero rows instead of throwing, and the other
     * mode's list is ignored even if it holds items.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (!isUsePoint) {
            if (listPurchaseEarn != null) {
                count = listPurchaseEarn.size();
            }
        } else {
            if (listPurchase != null) {
                count = listPurchase.size();
            }
        }

        return count;
    }

    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imgCampaign)
        ImageView imgCampaign;
        @InjectView(R.id.tvCampaignName)
        TextView tvCampaignName;
        @InjectView(R.id.tvHeadType)
        TextView tvHeadType;
        @InjectView(R.id.tvType)
        TextView tvType;
        @InjectView(R.id.contentType)
        LinearLayout contentType;
        @InjectView(R.id.tvHeadPoint)
        TextView tvHeadPoint;
        @InjectView(R.id.tvPoint)
        TextView tvPoint;
        @InjectView(R.id.contentPoint)
        LinearLayout contentPoint;
        @InjectView(R.id.tvHeadDate)
        TextView tvHeadDate;
        @InjectView(R.id.tvDate)
        TextView tvDate;
        @InjectView(R.id.contentDate)
        LinearLayout contentDate;
        @InjectView(R.id.tvHeadCode)
        TextView tvHeadCode;
        @InjectView(R.id.tvCode)
        TextView tvCode;
        @InjectView(R.id.contentCode)
        LinearLayout contentCode;
        @InjectView(R.id.tvMessage)
        TextView tvMessage;
        @InjectView(R.id.contentMessage)
        LinearLayout contentMessage;
        @InjectView(R.id.contentMain)
        LinearLayout contentMain;
        @InjectView(R.id.content_root_purchase)
        RelativeLayout mRoot;
        @InjectView(R.id.tvPrivilegeMessage)
        TextView tvPrivilegeMessage;

        /**
         * Injection runs here, so every view field is set before onBind; a row layout missing one
         * of the ids fails at construction.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Starts from an empty name, zero points and an empty time, so both modes end with the
         * same three setText calls. Colors are set on every bind because the two modes use
         * different point colors.
         */
        public void onBind(int position) {
            String campaignName = "";
            int points = 0;
            String dateTime = "";
            if (isUsePoint) {
                final PurchaseModel item = listPurchase.get(position);
                campaignName = item.getName();
                points = item.getPointPerUnit();
                dateTime = BBUtil.setNotificationTime(activity, ValidateUtils.value(item.getRedeemDate(), ""));
                tvPoint.setTextColor(Color.parseColor("#e6221c"));
                tvPrivilegeMessage.setTextColor(Color.parseColor("#525252"));

                // Type 0 rows get a draw result: winner, not winner, or not drawn when hasWinner
                // is false. A non-empty privilege message from the item then overrides whichever
                // text was chosen.
                if (item.getType() == 0) {
                    if (item.isHasWinner()) {
                        if (item.isWinner()) {
                            tvPrivilegeMessage.setText("You are the winner.");
                        } else {
                            tvPrivilegeMessage.setText("Sorry, you are not the winner, better luck next time.");
                        }
                    } else {
                        tvPrivilegeMessage.setText("Not yer drawn, Please check back at a later date.");
                    }

                    if (item.getPrivilegeMessage() != null && !item.getPrivilegeMessage().isEmpty()) {
                        tvPrivilegeMessage.setText(item.getPrivilegeMessage());
                    }
                } else if ((item.getType() == 1) || (item.getType() == 2)) {

                    // A negative expireIn marks the serial as expired and wires no click. Zero or
                    // more, for example 0 or 3, shows the red prompt and makes a tap request the
                    // code.
                    if (item.getExpireIn() < 0) {
                        tvPrivilegeMessage.setText("This serial has expired");
                    } else {

                        tvPrivilegeMessage.setText("Click and show code at shop.");
                        tvPrivilegeMessage.setTextColor(Color.RED);

                        mRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {

                                // The first tap clears isClick and posts a reset after DELAY_TIME
                                // on a Handler for the current thread, so repeated taps within
                                // that window do nothing.
                                if (isClick) {
                                    isClick = false;

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            isClick = true;
                                        }
                                    }, DELAY_TIME);

                                    // Only the id, agency name and name are copied into the model
                                    // that the code and error dialogs receive.
                                    MarketPlaceDetailModel model = new MarketPlaceDetailModel();
                                    model.setID(String.valueOf(item.getID()));
                                    model.setAgencyName(String.valueOf(item.getAgencyName()));
                                    model.setName(String.valueOf(item.getName()));
                                    serviceShowCode(model, item.getRedeemKey());

                                }
                            }
                        });
                    }
                }

            } else {
                // Earn rows use the item's own points and timestamp and the three-argument time
                // formatter with 0 as its last argument; no privilege text or click is set here.
                PurchaseEarnModel item = listPurchaseEarn.get(position);
                campaignName = item.getName();
                points = item.getPoints();
                dateTime = BBUtil.setNotificationTime(activity, ValidateUtils.value(item.getTimestamp(), ""), 0);
                tvPoint.setTextColor(Color.parseColor("#08a74e"));
            }

            tvCampaignName.setText(campaignName);
            tvPoint.setText(String.valueOf(points));

            Calendar cal = Calendar.getInstance();
            cal.getTimeZone();
            tvDate.setText(dateTime);
        }

        /**
         * position is captured at bind time. The click reports it to the listener, stores it in
         * selectPos and rebinds every row through notifyDataSetChanged.
         */
        public void setOnTabItemListener(final int position, final OnTabItemListener itemListener) {
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onTabItemListener(v, position);
                    }
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Only the list for the current mode is replaced; the other argument is ignored, so it may be
     * null.
     */
    public void setDataList(ArrayList<PurchaseModel> listPurchase, ArrayList<PurchaseEarnModel> listPurchaseEarn) {
        if (isUsePoint) {
            this.listPurchase = listPurchase;
        } else {
            this.listPurchaseEarn = listPurchaseEarn;
        }
        notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog that the user can cancel, then posts to the redeem use URL built
     * from redeemKey and the stored token. The dialog is dismissed before any response handling.
     */
    private void serviceShowCode(final MarketPlaceDetailModel model, String redeemKey) {
        final ProgressDialog mDialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait), true, true);
        String url = AppSetting.API_URL_BUZZEBEES + "api/redeem/" + redeemKey + "/use?token=" + UserLogin.GetTokenBuzzeBees(activity);
        new PostAsynctask(activity, url, null, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                mDialog.dismiss();
                // Only status 200 counts as success: the body is parsed into the show-code model
                // and shown together with the row's model. Any other status goes down the error
                // dialog path.
                if (statusCode == 200) {
                    ConfirmOnDialogDealsGetModel confirmDialogDeals = new Gson().fromJson(new String(response), ConfirmOnDialogDealsGetModel.class);
                    DialogUtils.getDialogShowCode(activity, model, confirmDialogDeals);
                } else {
                    // A null body, or an error model without an error object, ends with no dialog;
                    // for example, a 401 with a JSON error body shows that error's message.
                    if (response != null) {
                        try {
                            ErrorDialogModel errorDialogModel = new Gson().fromJson(new String(response), ErrorDialogModel.class);
                            if (errorDialogModel != null && errorDialogModel.getError() != null) {
                                DialogUtils.getDialogError(activity, model, errorDialogModel.getError().getMessage());
                            }
                        } catch (JsonSyntaxException e) {
                            // A body that is not JSON shows no dialog.
                        }
                    }
                }
            }

            // Failures reuse onSuccess, so network errors and error statuses share the same
            // dismiss and status handling.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                onSuccess(statusCode, headers, responseBody);
            }
        });
    }
}
