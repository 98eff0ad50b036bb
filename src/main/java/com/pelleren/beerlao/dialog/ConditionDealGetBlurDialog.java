/*
 * Shows a blurred-background dialog that describes a marketplace deal and its conditions, and on
 * OK redeems the deal through two chained web calls. newInstance packs the blur settings and the
 * deal, as JSON, into the arguments; onAttach reads them back and keeps the deal in a static field
 * that ViewHolder and the OK handler both read. onCreateDialog inflates the layout and lets
 * ViewHolder fill it. It wires OK to callServiceConditionDeal, whose 200 response either shows a
 * sent-by-post dialog or chains into callServiceConfirmOnDialogDealsGet to show a code. Non-200
 * bodies go through parseError into an error dialog, and the blur getters return the stored
 * settings to BlurDialogFragment.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.pelleren.beerlao.model.dialog.ConfirmOnDialogDealsGetModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.Header;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * onAttach has to run before onCreateDialog and the blur getters, because they read the fields it
 * fills from the arguments.
 */
public class ConditionDealGetBlurDialog extends BlurDialogFragment {

    /**
     * Blur settings copied from the arguments in onAttach and returned by the overridden getters;
     * until then they hold 0, 0f or false.
     */
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;


    /**
     * This field is static, so all instances share it, and each onAttach overwrites it with its
     * own deal.
     */
    private static MarketPlaceDetailModel itemPlaceDetailModel;

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * Create a new instance of a {@link BlurDialogFragment} and initialize the different parameters.
     *
     * @param radius      radius that will be used for blurring.
     * @param dimming     dimming effect should be used.
     * @param debug       display time of the rendering in logcat.
     * @return a fresh instance of {@link BlurDialogFragment}.
     */
    public static ConditionDealGetBlurDialog newInstance(Activity mActivity, MarketPlaceDetailModel data, final int radius, final float downScaleFactor,
                                        final boolean dimming, final boolean debug) {
        ConditionDealGetBlurDialog fragment = new ConditionDealGetBlurDialog();
        // onCreateDialog and the service calls use the attached activity, not mActivity.

        Bundle args = new Bundle();
        // Values go into the arguments instead of fields so they survive the fragment being
        // recreated; onAttach reads them back each time.
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        // Gson turns the deal into a plain string so it can go in the Bundle; onAttach parses it
        // into a new object, not the caller's instance.
        args.putString(":data", new Gson().toJson(data));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The arguments must be set, as newInstance does; a missing key reads back as 0, 0f or
        // false.
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);

        String url = args.getString(":data");

        itemPlaceDetailModel = new Gson().fromJson(url, MarketPlaceDetailModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The attached activity is the context for the dialog, the inflater and the later service
        // calls.
        final Activity host    = getActivity();
        final Dialog dialog    = new Dialog(host, R.style.Dialog_No_Border);
        View         v         = LayoutInflater.from(host).inflate(R.layout.dialog_condition_draw, null, false);
        dialog.setTitle(null);

        // Building the holder injects the views and fills them from the static deal, so onAttach
        // must already have set itemPlaceDetailModel.
        final ViewHolder holder = new ViewHolder(v);
        holder.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment closes first; the service call still receives the activity and this
                // dialog, so its callbacks can show further dialogs on the activity and dismiss
                // this one, which has no effect once it is closed.
                dismiss();

                callServiceConditionDeal(host, dialog, itemPlaceDetailModel);
            }
        });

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
     * Shows a cancelable, indeterminate progress dialog and builds the redeem URL from the deal id
     * and the stored login token. It hands the URL to PostAsynctask, whose callbacks close the
     * dialogs and choose the next step by status code.
     */
    public static void callServiceConditionDeal(final Activity activity, final Dialog dialog, final MarketPlaceDetailModel itemPlaceDetailModel){
        final ProgressDialog mDialog   = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait), true, true);
        TextView             view1    = (TextView) mDialog.findViewById(android.R.id.message);

        // Example: with id 123 and token abc, the URL is the API_URL_BUZZEBEES base followed by
        // api/campaign/123/redeem?token=abc.
        final String url = AppSetting.API_URL_BUZZEBEES +"api/campaign/"+itemPlaceDetailModel.getID()+"/redeem?token="+ UserLogin.GetTokenBuzzeBees(activity);

        PostAsynctask mPostAsynctask = new PostAsynctask(activity, url, null, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                //Update Point
                BusProvider.getInstance().post(new EventCallPoint(true));

                // The EventCallPoint is posted on every callback, before the status is checked, so
                // subscribers refresh points even after a failed redeem.
                mDialog.dismiss();
                if(dialog!=null) {
                    dialog.dismiss();
                }

                // Only 200 counts as success. A delivered deal ends with the sent-by-post dialog;
                // any other deal goes on to the use call, which shows the code.
                if (statusCode == 200) {
                    if(itemPlaceDetailModel.isDelivered()) {
                        //Show dialog sent by post
                        DialogUtils.getDialogSentByPost(activity, itemPlaceDetailModel);
                    }else{
                        // This dialog was already dismissed above; the next step dismisses it
                        // again with no effect.
                        callServiceConfirmOnDialogDealsGet(activity, dialog, itemPlaceDetailModel);
                    }
                }else {
                    if(responseBody!=null) {
                        // A non-200 body is read as an error model. A null body, an unreadable one,
                        // or one without an error object shows no dialog.
                        ErrorDialogModel errorDialogModel = parseError(responseBody);
                        if (errorDialogModel != null && errorDialogModel.getError() != null) {
                            DialogUtils.getDialogError(activity, itemPlaceDetailModel, errorDialogModel.getError().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures reuse the success path with the failure status, which closes the
                // progress dialog and shows any error body. Example: a timeout with status 0 and a
                // null body shows nothing there, and then this check adds the connection-error
                // dialog.
                onSuccess(statusCode, headers, responseBody);
                if (responseBody == null && error != null) {
                    DialogUtils.getDialogError(activity, itemPlaceDetailModel, activity.getString(R.string.message_error_connection));
                }
            }
        });
    }

    /**
     * Second step, reached only after a 200 redeem of a deal that is not delivered: calls the use
     * endpoint for the same id and token, and on 200 shows the returned code.
     */
    private static void callServiceConfirmOnDialogDealsGet(final Activity activity, final Dialog dialog, final MarketPlaceDetailModel itemPlaceDetailModel){
        final ProgressDialog mDialog   = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait), true, true);
        TextView view1    = (TextView) mDialog.findViewById(android.R.id.message);

        // Differs from the redeem URL only in the use segment, for example
        // api/campaign/123/use?token=abc.
        final String url = AppSetting.API_URL_BUZZEBEES +"api/campaign/"+itemPlaceDetailModel.getID()+"/use?token="+ UserLogin.GetTokenBuzzeBees(activity);

        PostAsynctask mPostAsynctask = new PostAsynctask(activity, url, null, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Unlike the redeem step, this callback posts no points event.
                mDialog.dismiss();
                if(dialog!=null) {
                    dialog.dismiss();
                }

                if (statusCode == 200) {
                    Log.e("onSuccess", new String(responseBody));

                        // The 200 body is logged, then mapped by Gson onto
                        // ConfirmOnDialogDealsGetModel, which getDialogShowCode receives along
                        // with the deal.
                        ConfirmOnDialogDealsGetModel confirmDialogDeals = new Gson().fromJson(new String(responseBody), ConfirmOnDialogDealsGetModel.class);

                        DialogUtils.getDialogShowCode(activity, itemPlaceDetailModel, confirmDialogDeals);

                }else {
                    // Non-200 bodies are handled as in the redeem step: an error dialog appears
                    // only if the body parses and carries an error object.
                    if(responseBody!=null) {
                        ErrorDialogModel errorDialogModel = parseError(responseBody);
                        if (errorDialogModel != null && errorDialogModel.getError() != null) {
                            DialogUtils.getDialogError(activity, itemPlaceDetailModel, errorDialogModel.getError().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // As in the redeem step, the success path runs first; the connection-error dialog
                // follows only when there is no body but there is a throwable.
                onSuccess(statusCode, headers, responseBody);
                if (responseBody == null && error != null) {
                    DialogUtils.getDialogError(activity, itemPlaceDetailModel, activity.getString(R.string.message_error_connection));
                }
            }
        });
    }

    /**
     * Decodes the body with the platform default charset and maps it onto ErrorDialogModel.
     * Malformed JSON returns null instead of throwing, and callers treat null like a body with no
     * error.
     */
    private static ErrorDialogModel parseError(byte[] responseBody) {
        try {
            return new Gson().fromJson(new String(responseBody), ErrorDialogModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * These getters give BlurDialogFragment the settings read in onAttach; the action bar is
     * always included in the blur.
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
     * Converts dp to pixels by the display density, rounding to the nearest value by adding 0.5
     * before truncating. For example, 30 dp at density 1.5 gives (int)45.5, which is 45.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;

        return (int) (pixels * scale + 0.5f);
    }

    /**
     * An inner class, so setupWidget can use the fragment's GetPixelFromDips and getActivity;
     * ButterKnife.inject fills the fields from the ids in the annotations.
     */
    class ViewHolder {
        @InjectView(R.id.tvCampaignDesc)
        TextView tvCampaignDesc;
        @InjectView(R.id.tvCondition1)
        TextView tvCondition1;
        @InjectView(R.id.tvCondition2)
        TextView tvCondition2;
        @InjectView(R.id.tvCondition3)
        TextView tvCondition3;
        @InjectView(R.id.imgCampaign)
        ImageView imgCampaign;
        @InjectView(R.id.svCondition)
        ScrollView svCondition;
        @InjectView(R.id.btnOK)
        Button btnOK;
        @InjectView(R.id.btnClose)
        Button btnClose;
        @InjectView(R.id.LayoutMainComman)
        LinearLayout LayoutMainComman;
        @InjectView(R.id.tvShowTimeRedeem)
        TextView tvShowTimeRedeem;
        @InjectView(R.id.layout_root)
        LinearLayout layoutRoot;
        @InjectView(R.id.contentList)
        CardView contentList;

        ViewHolder(View view) {
            // inject must come before setupWidget, which reads every bound view; an id missing
            // from dialog_condition_draw fails here.
            ButterKnife.inject(this, view);
            setupWidget();
        }

        private void setupWidget() {
            // The card is sized to the screen less 30 dp in width and 60 dp in height, using the
            // screen sizes kept in BaseAppCompatActivity.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth-GetPixelFromDips(30f), BaseAppCompatActivity.gScreenHeight-GetPixelFromDips(60f));
            // The image height is two thirds of the card width. Example: a 1080 px screen at
            // density 3 gives a card 1080-90=990 px wide and an image (990*2)/3=660 px tall.
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ((BaseAppCompatActivity.gScreenWidth-GetPixelFromDips(30f))*2)/3);

            contentList.setLayoutParams(params);

            // Lets links in the condition text, which may be rendered as HTML below, respond to
            // taps.
            tvCondition3.setMovementMethod(LinkMovementMethod.getInstance());

            //Setup time current redeem
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
            // The text shows day, short month name in the default locale, year and 24-hour time,
            // taken when the dialog is built rather than from any server response.
            String currentDateandTime = sdf.format(new Date());
            tvShowTimeRedeem.setText("On "+currentDateandTime);

            // A non-empty custom input relabels the OK button; null or empty keeps the layout's
            // label.
            if((itemPlaceDetailModel.getCustomInput()!=null) && !itemPlaceDetailModel.getCustomInput().equals("")){
                btnOK.setText("Register");
            }

            imgCampaign.setLayoutParams(paramsImage);
            // Glide shows the loading drawable both while the image loads and if the load fails;
            // the URL comes from DialogUtils.getFullImage with the deal's image URL and id.
            Glide.with(getActivity())
                    .load(DialogUtils.getFullImage(itemPlaceDetailModel.getFullImageUrl(), itemPlaceDetailModel.getID()))
                    .placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_loading)

                    .into(imgCampaign);

            tvCampaignDesc.setText(itemPlaceDetailModel.getAgencyName());
            tvCondition1.setText(itemPlaceDetailModel.getName());

            // Only a condition containing "<br", in any letter case, is rendered as HTML; other
            // text is set as is. getCondition must be non-null here.
            if(itemPlaceDetailModel.getCondition().toLowerCase().contains("<br")){
                tvCondition3.setText(Html.fromHtml(itemPlaceDetailModel.getCondition()));
            }else {
                tvCondition3.setText(itemPlaceDetailModel.getCondition());
            }
        }
    }
}
