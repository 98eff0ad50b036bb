package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.TextViewCustomFonts;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * Shows a single message with a close button over a blurred background.
 */
public class MessageBlurDialog extends BlurDialogFragment {

    /**
     * Bundle key constants.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_MESSAGE = "bundle_key_message";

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
     * Create a new instance of {@link com.pelleren.beerlao.dialog.MessageBlurDialog}, providing values to customize the blur
     * effect.
     *
     * @param radius      the radius (in pixel) used to blur the background.
     * @param dimming     if true, add a dimming layer over the background.
     * @param debug       if true, activate debug behavior.
     * @param downScaling the factor used to down scale the background before blurring.
     * @return a new instance of {@link com.pelleren.beerlao.dialog.MessageBlurDialog}.
     */
    public static MessageBlurDialog newInstance(Activity _activity, String message, int radius, float downScaling, boolean dimming, boolean debug) {
        MessageBlurDialog fragment = new MessageBlurDialog();
        // The message is kept in the arguments bundle, which onCreateDialog reads into tvMessage.
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MESSAGE, message);
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaling);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The blur settings come only from the bundle written by newInstance. A missing key yields
        // 0 or false.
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
        // The dialog is built on the activity the fragment is currently attached to.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Message);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_message, null, false);
        dialog.setTitle(null);


        Button btnClose = (Button) v.findViewById(R.id.btnClose);
        TextView tvMessage = (TextView) v.findViewById(R.id.tvMessage);
        TextViewCustomFonts fonts=(TextViewCustomFonts)v.findViewById(R.id.tvHeader);
        tvMessage.setText(getArguments().getString(BUNDLE_KEY_MESSAGE));

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is the only dismissal path defined here.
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

    @Override
    protected boolean isActionBarBlurred() {
        // The action bar is always included in the blurred background.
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
     * This rounds dips to the nearest pixel for positive values. For example, 3 dp at density 2.0
     * gives 6.5, truncated to 6.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}
