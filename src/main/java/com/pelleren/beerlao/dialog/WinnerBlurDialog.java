/*
 * Shows a blurred-background popup announcing a win: a campaign picture, the agency name, the time
 * the popup opened, and a winner message with a serial merged in. newInstance puts the blur
 * settings and the purchase, as Gson JSON, into the arguments bundle, and puts the activity,
 * message and serial in static fields. onAttach then reads the bundle back into instance fields
 * and the purchase, and onCreateDialog builds the view from those values. The blur library reads
 * its settings through the protected getters.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.google.gson.Gson;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WinnerBlurDialog extends BlurDialogFragment {

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    /**
     * Static, so the latest newInstance call sets these for every instance; unlike the blur
     * settings, they are not kept in the arguments bundle.
     */
    private static String pStrWinnerMessage, strSerial;
    private static Activity activity;
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    /**
     * Rebuilt from JSON in onAttach and read in onCreateDialog for the campaign ID and the agency
     * name.
     */
    private static PurchaseModel itemPurchase;

    public WinnerBlurDialog() {
    }

    /**
     * Create a new instance of a {@link WinnerBlurDialog} with
     * given blur preferences.
     *
     * @param radius      blur radius.
     * @param scale       down scale factor.
     * @param dimming     apply or not a dimming effect.
     * @param withDebug   enable debug log.
     * @param pWinMessage winner message, may contain a {@code <serial>} placeholder.
     * @param pSerial     serial that replaces the {@code <serial>} placeholder.
     */
    public static WinnerBlurDialog newInstance(Activity pActivity, PurchaseModel item, String pWinMessage, String pSerial, int radius, float scale, boolean dimming, boolean withDebug) {
        // Blur settings and the JSON purchase go into the arguments that onAttach reads back; the
        // activity, message and serial go into static fields instead.
        WinnerBlurDialog blurDialogFragment = new WinnerBlurDialog();

        activity = pActivity;
        pStrWinnerMessage = pWinMessage;
        strSerial = pSerial;

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, scale);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, withDebug);
        String subsciption = new Gson().toJson(item);
        args.putString(DialogUtils.BUNDLE_KEY_DATA, subsciption);
        blurDialogFragment.setArguments(args);

        return blurDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the activity passed to newInstance with the one actually attached, which
        // onCreateDialog uses to build and inflate the dialog.
        WinnerBlurDialog.activity = activity;
        // Requires the bundle built by newInstance; the blur getters below return the values
        // copied out here.
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        itemPurchase = new Gson().fromJson(args.getString(DialogUtils.BUNDLE_KEY_DATA), PurchaseModel.class);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses the static activity set in onAttach, so onAttach must run before the dialog is
        // built.
        Dialog dialog = new Dialog(activity, R.style.Dialog_No_Border);
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_winner, null, false);
        dialog.setTitle(null);

        // The card is the screen size less 30 dp in width and 60 dp in height; for example, a
        // 1080-pixel-wide screen at density 3 gives 1080 − 90 = 990 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((BaseAppCompatActivity.gScreenWidth - GetPixelFromDips(30)), (BaseAppCompatActivity.gScreenHeight - GetPixelFromDips(60)));
        // The image spans the card width and is two thirds of it tall, so a 990-pixel width gives
        // a height of 660.
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((BaseAppCompatActivity.gScreenWidth - GetPixelFromDips(30)) * 2 / 3));

        CardView contentList = (CardView) v.findViewById(R.id.contentList);
        contentList.setLayoutParams(params);

        Button btnClose = (Button) v.findViewById(R.id.btnClose);
        ImageView imgCampaign = (ImageView) v.findViewById(R.id.imgCampaign);
        TextView tvCampaignDesc = (TextView) v.findViewById(R.id.tvCampaignDesc);
        TextView tvShowTimeRedeem = (TextView) v.findViewById(R.id.tvShowTimeRedeem);
        TextView view = (TextView) v.findViewById(R.id.tvWinner1);
        TextView tvWinner2 = (TextView) v.findViewById(R.id.tvWinner2);


        // Formats the moment the dialog is built, in the device's default locale and time zone,
        // not any time taken from the purchase.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
        String currentDateandTime = sdf.format(new Date());
        tvShowTimeRedeem.setText("On " + currentDateandTime);

        String img_url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + itemPurchase.getID() + "/picture/modifydate=";

        imgCampaign.setLayoutParams(paramsImage);

        // Glide shows the placeholder drawable while loading and the same drawable if the load
        // fails.
        Glide.with(activity).load(img_url)
                .placeholder(R.drawable.img_temp)
                .error(R.drawable.img_temp)
                .into(imgCampaign);

        tvCampaignDesc.setText(itemPurchase.getAgencyName());
        String str_winner_message = pStrWinnerMessage;
        // Every <serial> in the message becomes the serial; replaceAll reads a $ or backslash in
        // the serial as replacement syntax. The merged text is then parsed as HTML.
        str_winner_message = str_winner_message.replaceAll("<serial>", strSerial);
        tvWinner2.setText(Html.fromHtml(str_winner_message));

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.setContentView(v);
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

    /**
     * Always blurs the action bar as well; the other blur settings come from the arguments.
     */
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
     * Converts density-independent pixels to pixels, rounding to nearest: 30 dp at density 2.0
     * gives 60.5, which the int cast turns into 60.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}
