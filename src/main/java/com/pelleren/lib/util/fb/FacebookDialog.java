package com.pelleren.lib.util.fb;

import android.os.Bundle;

/**
 * Facebook dialog callbacks, in the form of the old Facebook SDK's dialogs.
 */
public class FacebookDialog {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
