/*
 * Shows a blurred-background dialog with a deal's details, taken from a campaign or, when none is
 * given, from a purchase. newInstance keeps the activity, campaign and purchase in static fields
 * and puts only the blur settings in the arguments. onAttach reads those settings back and
 * refreshes the static activity. onCreateDialog then inflates the layout, fills it from whichever
 * object is set, and makes both buttons close the dialog.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.bean.CampaignView;
import com.pelleren.beerlao.bean.Purchasing;
import com.squareup.picasso.Picasso;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DealsGetBlurDialog extends BlurDialogFragment {

    // Bundle constants//  ====================================================

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";

    // Internal variables and objects//  ======================================
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    /**
     * These static fields are shared by all instances, so creating another dialog replaces what an
     * open one reads. They are not saved in the arguments, so a recreated fragment sees whatever
     * they last held.
     */
    private static Activity activity;
    private static CampaignView paramCampaign;
    private static Purchasing paramPurchase;

    /**
     * Either object may be null, but not both, because onCreateDialog falls back to the purchase
     * whenever the campaign is null.
     */
    public static DealsGetBlurDialog newInstance(Activity activity, CampaignView campaign, Purchasing purchase,
                                                 int radius, float downScaleFactor, boolean dimming, boolean debug) {
        DealsGetBlurDialog blurDialogFragment = new DealsGetBlurDialog();
        DealsGetBlurDialog.activity = activity;
        DealsGetBlurDialog.paramCampaign = campaign;
        DealsGetBlurDialog.paramPurchase = purchase;

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        blurDialogFragment.setArguments(args);
        return blurDialogFragment;
    }

    /**
     * Reads only the blur settings; the campaign and purchase come from the static fields that
     * newInstance set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DealsGetBlurDialog.activity = activity;
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog builder = new Dialog(activity, R.style.Dialog_No_Border);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_deals_get, null, false);
        builder.setTitle(null);
        final LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout_root);
        Button btnOK = (Button) v.findViewById(R.id.btnOK);
        Button btnClose = (Button) v.findViewById(R.id.btnClose);
        ImageView imgCampaign = (ImageView) v.findViewById(R.id.imgCampaign);
        TextView tvCampaignDesc = (TextView) v.findViewById(R.id.tvCampaignDesc);
        TextView tvShowTimeRedeem = (TextView) v.findViewById(R.id.tvShowTimeRedeem);
        TextView tvCondition1 = (TextView) v.findViewById(R.id.tvCondition1);
        TextView tvCondition3 = (TextView) v.findViewById(R.id.tvCondition3);

        // Link detection makes web addresses, emails, phone numbers and map addresses in the
        // condition tappable.
        tvCondition3.setAutoLinkMask(Linkify.ALL);
        tvCondition3.setMovementMethod(LinkMovementMethod.getInstance());
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
        String currentDateandTime = sdf.format(new Date());
        // Stamped with the device's current time when the dialog is built, not with a time taken
        // from the deal.
        tvShowTimeRedeem.setText("Redeem On " + currentDateandTime);

        // A campaign with a non-empty CustomInput relabels OK as Register, while a null or empty
        // value keeps the layout's label.
        if (paramCampaign != null && paramCampaign.CustomInput != null && !paramCampaign.CustomInput.equals("")) {
            btnOK.setText("Register");
        }

        if (paramCampaign != null) {
            // On the campaign path the large full image is loaded, and the placeholder also serves
            // as the error image.
            Picasso.with(activity).load(paramCampaign.FullImageUrlLarge()).placeholder(R.drawable.img_temp)
                    .error(R.drawable.img_temp).into(imgCampaign);
            tvCampaignDesc.setText(paramCampaign.AgencyName);
            tvCondition1.setText(paramCampaign.Name);

            // HTML rendering applies only when the text contains "<br" in any letter case, the
            // same rule used for the purchase below.
            if (paramCampaign.Condition.toLowerCase().contains("<br")) {
                tvCondition3.setText(Html.fromHtml(paramCampaign.Condition));
            } else {
                tvCondition3.setText(paramCampaign.Condition);
            }

        } else {
            // For example, purchase ID 7 gives base + "api/campaign/7/picture/modifydate=", with
            // nothing after the final equals sign.
            String img_url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + paramPurchase.ID + "/picture/" + "modifydate=";
            Picasso.with(activity).load(img_url).placeholder(R.drawable.img_temp)
                    .error(R.drawable.img_temp).into(imgCampaign);
            tvCampaignDesc.setText(paramPurchase.AgencyName);
            tvCondition1.setText(paramPurchase.Name);

            if (paramPurchase.Condition.toLowerCase().contains("<br")) {
                tvCondition3.setText(Html.fromHtml(paramPurchase.Condition));
            } else {
                tvCondition3.setText(paramPurchase.Condition);
            }

        }

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog just as Close does, even when its label reads Register.
                dismiss();
                if (paramCampaign != null) {

                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        builder.setContentView(v);
        builder.show();
        return builder;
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
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    /**
     * Converts dp to pixels as density times value plus 0.5, truncated, so with density 3, 10
     * gives 30.
     */
    protected int GetPixelFromDips(float pixels) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }
}
