/*
 * A blurred-background dialog that shows one marketplace item. It displays the item's image, its
 * agency name and the current time as the redeem time, plus a close button. newInstance serialises
 * the model to JSON under ":data" next to the blur settings. onAttach reads the settings back and
 * parses the model into a static field. onCreateDialog inflates the layout, and the ViewHolder
 * constructor binds the views with ButterKnife and fills them from that static model, so attach
 * must come before dialog creation.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SentByPostBlurDialog extends BlurDialogFragment {


    /**
     * Bundle key constants.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * Radius used to blur the background.
     */
    private int mRadius;

    /**
     * Down scale factor used to scale the bitmap before applying blur.
     */
    private float mDownScaleFactor;
    /**
     * Flag enabling or not the dimming effect.
     */
    private boolean mDimming;

    /**
     * Debug flag.
     */
    private boolean mDebug;

    /**
     * Static, so there is one value for the whole class. onAttach sets it and setupWidget reads
     * it, so another instance attaching replaces it.
     */
    private static MarketPlaceDetailModel itemPlaceDetailModel;

    /**
     * Create a new instance of {@link com.pelleren.beerlao.dialog.SentByPostBlurDialog}, providing values to customize the blur
     * effect.
     *
     * @param radius      the radius (in pixel) used to blur the background.
     * @param dimming     if true, add a dimming layer over the background.
     * @param debug       if true, activate debug behavior.
     * @param downScaling the factor used to down scale the background before blurring.
     * @return a new instance of {@link com.pelleren.beerlao.dialog.SentByPostBlurDialog}.
     */
    public static SentByPostBlurDialog newInstance(Activity _activity, MarketPlaceDetailModel _itemPlaceDetailModel,int radius, float downScaling, boolean dimming, boolean debug) {
        SentByPostBlurDialog fragment = new SentByPostBlurDialog();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaling);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        // The model is stored as a JSON string so it fits in the arguments bundle, and onAttach
        // parses it back with Gson.
        args.putString(":data",new Gson().toJson(_itemPlaceDetailModel));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must be created through newInstance, because getArguments() returns null
        // otherwise and these reads would throw.
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        itemPlaceDetailModel = new Gson().fromJson(args.getString(":data"), MarketPlaceDetailModel.class);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds on the currently attached activity through getActivity(), which is null before
        // attach.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_sent_by_post, null, false);
        dialog.setTitle(null);
        // The ViewHolder constructor binds and fills the views, so itemPlaceDetailModel must
        // already have been parsed in onAttach.
        ViewHolder holder=new ViewHolder(v);

        holder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.show();
        return dialog;
    }




    /**
     * These hooks are what BlurDialogFragment reads to configure its blur. Each returns a value
     * copied from the arguments in onAttach, except action bar blurring, which is always on.
     */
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
     * Converts dp to pixels and rounds to the nearest whole pixel, so 30dp at density 3.0 gives
     * 90.5 and truncates to 90.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * An inner class, so setupWidget can call the fragment's GetPixelFromDips and getActivity. The
     * generated injector fills its fields.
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
        @InjectView(R.id.svCondition)
        ScrollView svCondition;
        @InjectView(R.id.btnClose)
        Button btnClose;
        @InjectView(R.id.layout_root)
        LinearLayout layoutRoot;
        @InjectView(R.id.contentList)
        CardView contentList;

        ViewHolder(View view){
            // Injection must come first, because setupWidget reads the fields that it fills.
            ButterKnife.inject(this, view);
            setupWidget();
        }

        private void setupWidget(){
            // The card is the screen size minus 30dp in width and 60dp in height. With a
            // 1080px-wide screen at density 3.0, the width is 1080-90=990.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth-GetPixelFromDips(30), BaseAppCompatActivity.gScreenHeight - GetPixelFromDips(60));
            // The image height is two thirds of the card width, so a 990px-wide card gets a
            // 660px-high image.
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (BaseAppCompatActivity.gScreenWidth-GetPixelFromDips(30))*2/3);
            contentList.setLayoutParams(params);

            // The redeem time is the device's current time, shown as day, short month, year and
            // 24-hour time in the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
            String currentDateandTime = sdf.format(new Date());
            tvShowTimeRedeem.setText("Redeem On "+currentDateandTime);

            imgCampaign.setLayoutParams(paramsImage);

            // Glide loads the URL that DialogUtils.getFullImage builds from the model's image URL
            // and ID, and shows img_temp while loading and on error.
            Glide.with(getActivity())
                    .load(DialogUtils.getFullImage(itemPlaceDetailModel.getFullImageUrl(),itemPlaceDetailModel.getID()))
                    .placeholder(R.drawable.img_temp) .error(R.drawable.img_temp)
                    .into(imgCampaign);

            tvCampaignDesc.setText(itemPlaceDetailModel.getAgencyName());

            String strPreText=tvDraws4.getText().toString();
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
            String strExpireDate = itemPlaceDetailModel.getVoucherExpireDate();
            // A null or blank value skips parsing. Text that is not a number would make
            // Long.parseLong throw NumberFormatException.
            if (strExpireDate != null && !strExpireDate.trim().isEmpty()) {
                // The value is read as seconds since the epoch and multiplied by 1000 for the
                // millisecond Date constructor, so 86400 becomes 86400000.
                currentDateandTime = sdf1.format(new Date(Long.parseLong(strExpireDate.trim())*1000L));
            }
            tvDraws4.setText(strPreText);
        }
    }

}
