// Stand-in for BlurDialogFragment (fr.tvbarthel.lib.blurdialogfragment): a plain DialogFragment that
// shows the dialog without blurring what is behind it, dimmed when isDimmingEnable() says so.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.view.WindowManager;

public class BlurDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            if (isDimmingEnable()) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }
}
