/*
 * Shows a campaign "draws" dialog on a blurred background, filled from a market-place detail
 * model. newInstance stores the blur settings and the model, as Gson JSON, in the fragment
 * arguments. onAttach reads them back and records the host Activity. onCreateDialog then inflates
 * dialog_draws and builds a ViewHolder, which sizes the card to the screen, loads the campaign
 * image, and writes the agency name, the redeem time and the expiry date. The blur getters hand
 * the stored settings to the base class, and the close button dismisses the fragment.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.google.gson.Gson;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("ALL")
public class DrawsBlurDialog extends BlurDialogFragment {

    /**
     * Keys shared by newInstance and onAttach. The model JSON uses the ":data" key, which is
     * written inline in both methods.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    /**
     * The Activity this instance is attached to, set again in onAttach.
     * onCreateDialog and Glide both use it.
     */
    private Activity activity;
    private static PurchaseModel itemPurchaseModel;
    /**
     * A non-static inner class, so it can call the fragment's GetPixelFromDips and read its
     * itemPlaceDetailModel and activity fields.
     */
    class ViewHolder {

        @InjectView(R.id.imgCampaign)
        ImageView imgCampaign;

        @InjectView(R.id.tvCampaignDesc)
        TextView tvCampaignDesc;

        @InjectView(R.id.tvShowTimeRedeem)
        TextView tvShowTimeRedeem;

        @InjectView(R.id.tvDraws1)
        TextView tvDraws1;

        @InjectView(R.id.tvDraws2)
        TextView tvDraws2;

        @InjectView(R.id.tvDraws3)
        TextView tvDraws3;

        @InjectView(R.id.tvDraws4)
        TextView tvDraws4;

        @InjectView(R.id.tvDraws5)
        TextView tvDraws5;

        @InjectView(R.id.svCondition)
        ScrollView svCondition;

        @InjectView(R.id.btnClose)
        Button btnClose;

        @InjectView(R.id.layout_root)
        LinearLayout layoutRoot;

        @InjectView(R.id.contentList)
        CardView contentList;

        /**
         * Injection must run first, because marketDetail reads the injected views. With
         * isMarketDetail false, the views keep the sizes and texts from the layout.
         */
        ViewHolder(View view, boolean isMarketDetail) {
            ButterKnife.inject(this, view);
            if (isMarketDetail)
                marketDetail();
        }

        private void marketDetail() {
            // Example at density 2 on a 1080-pixel-wide screen: pixSpace is 60, the card is 1020
            // wide and gScreenHeight minus 120 tall, and the image is 1020 * 2 / 3 = 680 tall.
            int pixSpace = GetPixelFromDips(30);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth - pixSpace, BaseAppCompatActivity.gScreenHeight - GetPixelFromDips(60));
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (BaseAppCompatActivity.gScreenWidth - pixSpace) * 2 / 3);
            contentList.setLayoutParams(params);
            // The format has no Locale, so month names follow the device default. The time shown
            // is when the dialog is built, not a value from the model.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
            String currentDateandTime = sdf.format(new Date());
            tvShowTimeRedeem.setText("Redeem On " + currentDateandTime);


            // Both strings stay empty when there is no model. tvDraws5 then ends up as a single
            // space and loses its layout text.
            String strPreText = "";
            String dateHuman = "";

            imgCampaign.setLayoutParams(paramsImage);
            if (itemPlaceDetailModel != null) {
                Glide.with(activity).load(DialogUtils.getFullImage(itemPlaceDetailModel.getFullImageUrl(),itemPlaceDetailModel.getID()))
                        .placeholder(R.drawable.image_loading)
                        .error(R.drawable.image_loading)
                        .into(imgCampaign);
                tvCampaignDesc.setText(itemPlaceDetailModel.getAgencyName());
                // The layout text of tvDraws5 is used as the label that the date is appended to,
                // so it has to be read before setText replaces it.
                strPreText = tvDraws5.getText().toString();

                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                // The expiry value is treated as seconds since the epoch and multiplied by 1000 to
                // get the milliseconds that Date expects. For example, 1500000000 becomes
                // 1500000000000.
                dateHuman = formatter.format(new Date(Long.valueOf(itemPlaceDetailModel.getExpireDate()) * 1000));
            }
            tvDraws5.setText(strPreText + " " + dateHuman);
        }
    }

    /**
     * Set only in onAttach from the ":data" JSON. Gson returns null for a null string, in which
     * case marketDetail skips the image, the agency name and the date.
     */
    private MarketPlaceDetailModel itemPlaceDetailModel;

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * The model travels as JSON in the arguments, so onAttach rebuilds its own copy rather than
     * sharing the caller's object.
     */
    public static DrawsBlurDialog newInstance(Activity mContext, MarketPlaceDetailModel itemMarketPlaceDetail, int radius, float downScaleFactor, boolean dimming, boolean debug) {
        final DrawsBlurDialog dialogFragment = new DrawsBlurDialog();
        // Gives the instance an Activity before it is attached. onAttach then replaces it with the
        // Activity it is actually attached to.
        dialogFragment.activity = mContext;
        final Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putString(":data", new Gson().toJson(itemMarketPlaceDetail));
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        // Assumes the fragment came from newInstance. Without arguments, getArguments returns null
        // and the reads below throw.
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        itemPlaceDetailModel = new Gson().fromJson(args.getString(":data"), MarketPlaceDetailModel.class);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a plain Dialog rather than calling super. Its content is dialog_draws, inflated with
     * no parent, and activity must already be set by onAttach.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.Dialog_No_Border);
        View v = LayoutInflater.from(activity).inflate(
                R.layout.dialog_draws, null, false);
        // Passing true makes the holder apply the screen-based sizes and the model data.
        ViewHolder viewHolder = new ViewHolder(v, true);
        viewHolder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog.setContentView(
                v
        );
        dialog.show();
        return dialog;
    }


    @SuppressWarnings("unused")
    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @SuppressWarnings("unused")
    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @SuppressWarnings("unused")
    @Override
    protected boolean isActionBarBlurred() {
        // The action bar is always blurred, whatever arguments were given.
        return true;
    }

    /**
     * Both blur values come from the arguments via onAttach. A key that newInstance did not write
     * reads back as 0.
     */
    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }
    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating: 30 dp
     * at density 1.5 gives 45.5, which becomes 45. getResources needs the fragment to be attached.
     */
    protected int GetPixelFromDips(float pixels) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }
}
