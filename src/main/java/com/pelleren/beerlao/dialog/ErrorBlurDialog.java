/*
 * Shows an error message on a blurred background, with the image and agency name of either a
 * market-place detail or a purchase. The two newInstance overloads put the blur settings, a
 * purchase flag and the model as Gson JSON into the arguments. They keep the Activity and the
 * message in static fields. onAttach decodes the model into the static field that matches the
 * flag. The ViewHolder built in onCreateDialog picks the image source by which model is present,
 * and hides btnOK for the not-enough-points message.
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
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.google.gson.Gson;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

@SuppressWarnings("ALL")
public class ErrorBlurDialog extends BlurDialogFragment {

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    /**
     * Tells onAttach which class to decode the ":data" JSON into. Each overload of newInstance
     * writes it.
     */
    private static final String KEY_IS_PURCHASE = "KEY::Purchase";
    /**
     * These static fields are shared by every ErrorBlurDialog instance, and onAttach overwrites
     * them on each attach.
     */
    private static MarketPlaceDetailModel itemPlaceDetailModel;
    private static PurchaseModel itemPurchaseModel;
    /**
     * activity and strError live in static fields, not in the arguments. The message a dialog
     * shows is whatever the most recent newInstance call stored when its holder is built.
     */
    private static Activity activity;
    private static String strError;

    /**
     * Writes KEY_IS_PURCHASE as false, so onAttach decodes a MarketPlaceDetailModel.
     */
    public static ErrorBlurDialog newInstance(Activity mContext, MarketPlaceDetailModel itemPlaceDetail, String msg, int radius, float downScaleFactor, boolean dimming, boolean debug) {
        final ErrorBlurDialog dialogFragment = new ErrorBlurDialog();
        activity = mContext;
        strError = msg;
        final Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putBoolean(KEY_IS_PURCHASE, false);
        args.putString(":data", new Gson().toJson(itemPlaceDetail));
        dialogFragment.setArguments(args);
        return dialogFragment;
    }
    /**
     * Same as the other overload, except it writes KEY_IS_PURCHASE as true and serializes a
     * PurchaseModel.
     */
    public static ErrorBlurDialog newInstance(Activity mContext, PurchaseModel itemPurchase, String msg, int radius, float downScaleFactor, boolean dimming, boolean debug) {
        final ErrorBlurDialog dialogFragment = new ErrorBlurDialog();
        activity = mContext;
        strError = msg;
        final Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putBoolean(KEY_IS_PURCHASE, true);
        args.putString(":data", new Gson().toJson(itemPurchase));
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    private boolean isPurchase;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Qualified with the class name because the parameter shadows the static field.
        ErrorBlurDialog.activity = activity;
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        isPurchase = args.getBoolean(KEY_IS_PURCHASE);
        if (isPurchase) {
            itemPurchaseModel = new Gson().fromJson(args.getString(":data"), PurchaseModel.class);
            // the model is static; drop one left over from an earlier dialog
            itemPlaceDetailModel = null;
        } else {
            // itemPurchaseModel is left as it was. If this decode yields null, marketDetail takes
            // the purchase branch and reads itemPurchaseModel instead.
            itemPlaceDetailModel = new Gson().fromJson(args.getString(":data"), MarketPlaceDetailModel.class);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog from the static activity rather than calling super, inflating
        // dialog_error with no parent.
        Dialog dialog = new Dialog(activity, R.style.Dialog_No_Border);
        View v = LayoutInflater.from(activity).inflate(
                R.layout.dialog_error, null, false);
        dialog.setTitle(null);
        // Passing true makes the holder size the views and fill in the image, texts and button
        // behaviour.
        ViewHolder holder = new ViewHolder(v, true);
        holder.btnClose.setOnClickListener(new View.OnClickListener() {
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


    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }


    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }


    @Override
    protected boolean isActionBarBlurred() {
        // The action bar is always blurred, whatever arguments were given.
        return true;
    }



    /**
     * Both blur values are the ones onAttach read from the arguments.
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
     * A non-static inner class, so it can read the static model fields and strError and call the
     * fragment's dismiss, getString and GetPixelFromDips.
     */
    class ViewHolder {

        @InjectView(R.id.imgCampaign)
        ImageView imgCampaign;

        @InjectView(R.id.tvCampaignDesc)
        TextView tvCampaignDesc;

        @InjectView(R.id.tvError)
        TextView tvError;

        @InjectView(R.id.svCondition)
        ScrollView svCondition;

        @InjectView(R.id.btnOK)
        Button btnOK;

        @InjectView(R.id.btnClose)
        Button btnClose;

        @InjectView(R.id.LayoutMainComman)
        LinearLayout LayoutMainComman;

        @InjectView(R.id.layout_root)
        LinearLayout layoutRoot;

        @InjectView(R.id.contentList)
        CardView contentList;

        /**
         * Injection must come before marketDetail, which uses the injected views.
         */
        ViewHolder(View view, boolean isMarketDetail) {
            ButterKnife.inject(this, view);
            if (isMarketDetail)
                marketDetail();
        }

        private void marketDetail() {
            // The card becomes the screen width minus 30 dp by the screen height minus 60 dp. The
            // image height is two thirds of the card width: at density 2 on a 1080-pixel-wide
            // screen that is 1020 * 2 / 3 = 680.
            int pixSpace = GetPixelFromDips(30);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth - pixSpace, BaseAppCompatActivity.gScreenHeight - GetPixelFromDips(60));
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (BaseAppCompatActivity.gScreenWidth - pixSpace) * 2 / 3);
            contentList.setLayoutParams(params);

            imgCampaign.setLayoutParams(paramsImage);
            // The market-place model wins when both are set. Otherwise the purchase branch runs,
            // and it needs itemPurchaseModel to be non-null.
            if (itemPlaceDetailModel != null) {
                Glide.with(activity).load(DialogUtils.getFullImage(itemPlaceDetailModel.getFullImageUrl(),itemPlaceDetailModel.getID()))
                        .crossFade()
                        .placeholder(R.drawable.img_temp)
                        .error(R.drawable.img_temp)
                        .into(imgCampaign);
                tvCampaignDesc.setText(itemPlaceDetailModel.getAgencyName());
            } else {
                // For purchase ID 42 this is the API base followed by
                // "api/campaign/42/picture/modifydate=", with nothing after the equals sign.
                String img_url = AppSetting.API_URL_BUZZEBEES +"api/campaign/"+itemPurchaseModel.getID()+"/picture/modifydate=";
                Glide.with(activity).load(img_url)
                        .placeholder(R.drawable.img_temp)
                        .error(R.drawable.img_temp)
                        .into(imgCampaign);
                tvCampaignDesc.setText(itemPurchaseModel.getAgencyName());
            }
                // setText takes the static message, but a null strError makes the equals check
                // below throw.
                tvError.setText(strError);

            // This matches by text against the localized resource, so the caller must pass exactly
            // that string for btnOK to be hidden. Any other message leaves btnOK as the layout
            // sets its visibility.
            if (strError.equals(getString(R.string.campaign_redeem_error_point_not_enough)))
            {
                btnOK.setVisibility(View.GONE);
            }
            // btnOK dismisses just as btnClose does. Its listener is set even when the button has
            // been hidden.
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Converts dp to pixels with round-to-nearest: 60 dp at density 3 gives 180.5, which truncates
     * to 180.
     */
    protected int GetPixelFromDips(float pixels) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }
}
