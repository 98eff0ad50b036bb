package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.SplashActivity;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * Alert over a blurred background: a header, a message and up to two buttons. An empty OK label
 * hides the OK button; the Close button always shows. Both buttons close the dialog, and the
 * method string says what else happens:
 * "logout" - the user is already logged out (UserLogin.Logout ran before the dialog was shown), so
 * closing it starts SplashActivity in a new task that replaces the old one, and Back can't dismiss
 * it;
 * "transfer_point" - the transfer-point notice after a login that found points on the device; both
 * of its buttons only close it;
 * any other value - nothing more.
 */
public class AlertBlurDialog extends BlurDialogFragment {

    public static final String METHOD_LOGOUT = "logout";

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_OK = "bundle_key_ok";
    private static final String BUNDLE_KEY_CLOSE = "bundle_key_close";
    private static final String BUNDLE_KEY_HEADER = "bundle_key_header";
    private static final String BUNDLE_KEY_MESSAGE = "bundle_key_message";
    private static final String BUNDLE_KEY_METHOD = "bundle_key_method";

    /**
     * Static like in the other blur dialogs: the latest newInstance call sets it.
     */
    private static Activity activity;

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    public static AlertBlurDialog newInstance(Activity _activity, String strOK, String strClose, String msgHeader, String msgContent, String method, int radius, float downScaleFactor, boolean dimming, boolean debug) {
        AlertBlurDialog fragment = new AlertBlurDialog();
        activity = _activity;
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putString(BUNDLE_KEY_OK, strOK);
        args.putString(BUNDLE_KEY_CLOSE, strClose);
        args.putString(BUNDLE_KEY_HEADER, msgHeader);
        args.putString(BUNDLE_KEY_MESSAGE, msgContent);
        args.putString(BUNDLE_KEY_METHOD, method);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AlertBlurDialog.activity = activity;
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final String method = args.getString(BUNDLE_KEY_METHOD, "");
        String strOK = args.getString(BUNDLE_KEY_OK, "");

        Dialog dialog = new Dialog(activity, R.style.Dialog_No_Border);
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null, false);
        dialog.setTitle(null);

        TextView tvHeader = (TextView) v.findViewById(R.id.tvAlertHeader);
        TextView tvMessage = (TextView) v.findViewById(R.id.tvAlertMessage);
        Button btnOK = (Button) v.findViewById(R.id.btnAlertOK);
        Button btnClose = (Button) v.findViewById(R.id.btnAlertClose);

        tvHeader.setText(args.getString(BUNDLE_KEY_HEADER));
        tvMessage.setText(args.getString(BUNDLE_KEY_MESSAGE));
        btnClose.setText(args.getString(BUNDLE_KEY_CLOSE));
        if (strOK == null || strOK.equals("")) {
            btnOK.setVisibility(View.GONE);
        } else {
            btnOK.setVisibility(View.VISIBLE);
            btnOK.setText(strOK);
        }

        View.OnClickListener onButton = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onMethod(method);
            }
        };
        btnOK.setOnClickListener(onButton);
        btnClose.setOnClickListener(onButton);

        if (METHOD_LOGOUT.equals(method))
            setCancelable(false);

        dialog.setContentView(v);
        return dialog;
    }

    private void onMethod(String method) {
        if (METHOD_LOGOUT.equals(method)) {
            // The same start as UserLogin.Logout(activity, true): the splash screen becomes the
            // root of a fresh task, and with no token left it opens the login screen.
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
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
}
