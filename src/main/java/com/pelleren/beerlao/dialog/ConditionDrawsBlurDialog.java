/*
 * Shows a blurred-background dialog describing a marketplace campaign and, when the user confirms,
 * posts a redeem request for it. newInstance stores the blur settings and the campaign, serialized
 * with Gson, in the fragment arguments. onAttach reads them back into instance fields and a static
 * model before onCreateDialog runs. onCreateDialog inflates the layout, lets the ViewHolder fill
 * it from that model, and wires Close to dismiss and OK to callService. callService shows a
 * progress dialog and posts to the campaign's redeem endpoint with the user's token. It then
 * dismisses this dialog and opens a success or an error dialog through DialogUtils.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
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
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.dialog.ConditionDrawSuccessModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.Header;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConditionDrawsBlurDialog extends BlurDialogFragment {

    // Bundle constants//  ====================================================

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";

    // Internal variables and objects//  ======================================
    private int mRadius;
    /**
     * The blur settings are copied from the arguments in onAttach and handed to the blur base
     * class through the getters below.
     */
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    /**
     * Static, so every instance shares the activity passed to the most recent newInstance or
     * onAttach call. The dialog, inflater, progress dialog and Glide all use it rather than
     * getActivity().
     */
    private static Activity activity;
    /**
     * Holds the progress dialog shown while a redeem request runs; each callService call replaces
     * it, and the response handler dismisses it.
     */
    private ProgressDialog mDialog;

    /**
     * Static like activity, so the ViewHolder and the response callbacks read the campaign decoded
     * in the latest onAttach. Another instance that attaches overwrites it for this one.
     */
    private static MarketPlaceDetailModel itemPlaceDetailModel;

    /**
     * The model goes into the bundle as JSON under ":data", so it can be decoded again in
     * onAttach. The activity is held statically and is not put in the bundle.
     */
    public static ConditionDrawsBlurDialog newInstance(Activity activity, MarketPlaceDetailModel model, int radius, float downScaleFactor,
                                                       boolean dimming, boolean debug) {
        ConditionDrawsBlurDialog blurDialogFragment = new ConditionDrawsBlurDialog();
        ConditionDrawsBlurDialog.activity = activity;
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putString(":data", new Gson().toJson(model));
        blurDialogFragment.setArguments(args);
        return blurDialogFragment;
    }

    /**
     * Runs before onCreateDialog, so every field that the dialog and ViewHolder read is set here.
     * getArguments must be non-null, so the fragment has to come from newInstance. Any missing
     * blur key reads as 0, 0f or false.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ConditionDrawsBlurDialog.activity = activity;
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
        // Built on the static activity, which onAttach has set to the activity this dialog is in.
        final Dialog builder = new Dialog(activity, R.style.Dialog_No_Border);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root's XML layout params are not applied; setupWidget
        // sets explicit sizes instead.
        View v = inflater.inflate(R.layout.dialog_condition_draw, null, false);
        final ViewHolder holder = new ViewHolder(v);
        builder.setTitle(null);

        holder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog stays open under the progress dialog until the response arrives.
                callService();
            }
        });

        builder.setContentView(v);
        builder.show();
        return builder;
    }

    private void callService() {
        // The two true flags make the progress dialog indeterminate and cancelable.
        mDialog = ProgressDialog.show(activity, "", getString(R.string.please_wait), true, true);
        TextView tv = ((TextView) mDialog.findViewById(android.R.id.message));
        // For example, with campaign ID 42 and token abc this gives base +
        // "api/campaign/42/redeem?token=abc".
        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + itemPlaceDetailModel.getID() + "/redeem?" + "token=" + UserLogin.GetTokenBuzzeBees(activity);
        new PostAsynctask(activity, url, null, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // This event is posted before the status is checked, so subscribers receive
                // EventCallPoint(true) for every response handled here, including the ones routed
                // from onFailure.
                BusProvider.getInstance().post(new EventCallPoint(true));
                if (mDialog != null)
                    mDialog.dismiss();
                // The fragment is dismissed before the follow-up dialog opens. That dialog uses
                // the static activity and the static model. A fragment that was detached while
                // the request ran has nothing left to dismiss.
                if (isAdded())
                    dismissAllowingStateLoss();
                // Only status 200 opens the draw dialog, built from the campaign model. Any other
                // code, other 2xx codes included, takes the error path.
                if (statusCode == 200) {
                    String value = new String(responseBody);
                    ConditionDrawSuccessModel model = new Gson().fromJson(value, ConditionDrawSuccessModel.class);
                    DialogUtils.getDrawBlurDialog(activity, itemPlaceDetailModel);
                } else {
                    // A null body shows no error dialog, and by this point the progress dialog and
                    // this dialog are both gone.
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            ErrorDialogModel errorDialogModel = new Gson().fromJson(res, ErrorDialogModel.class);
                            // The error dialog opens only for a parsed object that has a non-null
                            // error part, and it shows that part's message. Any other JSON shows
                            // nothing.
                            if (errorDialogModel != null && errorDialogModel.getError() != null)
                                DialogUtils.getDialogError(activity, itemPlaceDetailModel, errorDialogModel.getError().getMessage());
                        } catch (JsonSyntaxException e) {
                            // A body that is not JSON shows no dialog.
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures run through the same handler, so the status and body decide the outcome
                // either way, and a server error message still reaches the user.
                onSuccess(statusCode, headers, responseBody);
            }
        });
    }

    /**
     * The blur base class queries these getters, and each returns the value onAttach copied from
     * the arguments.
     */
    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    /**
     * The action bar is always blurred as well, whatever the arguments say.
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
     * Converts a dp length to pixels, rounding to the nearest pixel. With density 2.0, 30 gives
     * (int)(60 + 0.5) = 60; with density 1.5, 15 gives (int)(22.5 + 0.5) = 23.
     */
    protected int GetPixelFromDips(float pixels) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Constructing the holder binds its views and fills them at once. The static activity and
     * model must therefore be set before onCreateDialog creates it.
     */
    class ViewHolder {
        @InjectView(R.id.layout_root)
        LinearLayout layoutRoot;
        @InjectView(R.id.contentList)
        CardView contentList;
        @InjectView(R.id.imgCampaign)
        ImageView imgCampaign;
        @InjectView(R.id.tvCampaignDesc)
        TextView tvCampaignDesc;
        @InjectView(R.id.tvShowTimeRedeem)
        TextView tvShowTimeRedeem;
        @InjectView(R.id.tvCondition1)
        TextView tvCondition1;
        @InjectView(R.id.tvCondition2)
        TextView tvCondition2;
        @InjectView(R.id.tvCondition3)
        TextView tvCondition3;
        @InjectView(R.id.svCondition)
        ScrollView svCondition;
        @InjectView(R.id.btnOK)
        Button btnOK;
        @InjectView(R.id.btnClose)
        Button btnClose;
        @InjectView(R.id.LayoutMainComman)
        LinearLayout LayoutMainComman;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
            setupWidget();
        }

        private void setupWidget() {
            // The card is the screen size minus 30 dp across and 60 dp down, taken from
            // BaseAppCompatActivity's static screen size. The image keeps a 3:2 shape at the
            // card's width. For example, a 1080 px wide screen at density 3 gives a card 990 px
            // wide and an image 660 px high.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth - GetPixelFromDips(30),
                    BaseAppCompatActivity.gScreenHeight - GetPixelFromDips(60));
            final LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (BaseAppCompatActivity.gScreenWidth - GetPixelFromDips(30)) * 2 / 3);
            contentList.setLayoutParams(params);
            // Link detection plus LinkMovementMethod make web addresses, emails, phone numbers and
            // map addresses in the condition tappable.
            tvCondition3.setAutoLinkMask(Linkify.ALL);
            tvCondition3.setMovementMethod(LinkMovementMethod.getInstance());
            // Shows the time the dialog was built, in the device's default locale and time zone:
            // day, short month name, year, then 24-hour time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
            String currentDateandTime = sdf.format(new Date());
            tvShowTimeRedeem.setText("On " + currentDateandTime);
            imgCampaign.setLayoutParams(paramsImage);
            // The image URL comes from DialogUtils.getFullImage using the model's full image URL
            // and ID, and the loading image also serves as the error image.
            Glide.with(activity).load(DialogUtils.getFullImage(itemPlaceDetailModel.getFullImageUrl(), itemPlaceDetailModel.getID())).placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_loading).into(imgCampaign);
            tvCampaignDesc.setText(itemPlaceDetailModel.getAgencyName());
            tvCondition1.setText(itemPlaceDetailModel.getName());

            // The condition is rendered as HTML only when it contains "<br" in any letter case.
            // Otherwise it is shown as plain text, so any angle brackets stay visible.
            if (itemPlaceDetailModel.getCondition().toLowerCase().contains("<br")) {
                tvCondition3.setText(Html.fromHtml(itemPlaceDetailModel.getCondition()));
            } else {
                tvCondition3.setText(itemPlaceDetailModel.getCondition());
            }

        }
    }
}
