/*
 * Shows a blurred-background chooser that hands the user's choice to ProfileActivity and then
 * closes itself. newInstance packs the blur settings and flags into the arguments bundle and puts
 * the activity in the static field. onAttach then replaces that activity with the one actually
 * attaching and copies the blur settings into fields. onCreateDialog runs after onAttach, builds a
 * borderless dialog on that activity and wires its three buttons, while BlurDialogFragment reads
 * the blur through the overridden getters.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.ProfileActivity;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * Asks where a new profile picture comes from: the camera (ProfileActivity.takePicture) or the
 * gallery (ProfileActivity.openGallery). Cancel only closes it. The chooser offers no delete
 * entry; isShowDelete is kept in the arguments as given (ProfileActivity passes false).
 */
public class ChooseMenuImageBlurDialog extends BlurDialogFragment {

    /**
     * Keys of the arguments bundle: newInstance writes under them and onAttach reads back by the
     * same constants, so a rename must stay matched on both sides.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_CLASS_NAME = "bundle_key_class_name";
    private static final String BUNDLE_KEY_SHOW_DELETE = "bundle_key_show_delete";

    /**
     * Static like in the other blur dialogs: the latest newInstance call sets it.
     */
    private static ProfileActivity activity;

    /**
     * Copies of the blur arguments, valid only after onAttach has run; before that they hold 0, 0f
     * and false.
     */
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * className names the screen that opened the chooser.
     */
    public static ChooseMenuImageBlurDialog newInstance(ProfileActivity _activity, String className, boolean isShowDelete, int radius, float downScaleFactor, boolean dimming, boolean debug) {
        ChooseMenuImageBlurDialog fragment = new ChooseMenuImageBlurDialog();
        // Set before the fragment is shown, so the static field is filled even ahead of onAttach;
        // a later newInstance call overwrites it for every instance.
        activity = _activity;
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putString(BUNDLE_KEY_CLASS_NAME, className);
        args.putBoolean(BUNDLE_KEY_SHOW_DELETE, isShowDelete);
        // The settings travel in the arguments rather than in fields so the framework keeps them
        // when it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if this chooser attaches to any other activity type;
        // on recreation this line points the static field at the live ProfileActivity.
        ChooseMenuImageBlurDialog.activity = (ProfileActivity) activity;
        Bundle args = getArguments();
        // A missing key reads as 0, 0f or false, so a fragment built without newInstance gets a
        // zero radius and no dimming.
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.Dialog_No_Border);
        // Inflated without a parent, so the dialog window, not the layout root's own params,
        // decides the size.
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_image, null, false);
        dialog.setTitle(null);

        Button btnCamera = (Button) v.findViewById(R.id.btnChooseCamera);
        Button btnGallery = (Button) v.findViewById(R.id.btnChooseGallery);
        Button btnCancel = (Button) v.findViewById(R.id.btnChooseCancel);

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first closes the chooser before the camera or gallery screen takes
                // over.
                dismiss();
                activity.takePicture();
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.openGallery();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.setContentView(v);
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
     * The action bar is always blurred, whatever the arguments say.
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
}
