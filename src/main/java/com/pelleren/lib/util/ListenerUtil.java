/*
 * Handles the results of a share dialog and of the HTTP call that follows it. When the dialog
 * completes with a post_id, FacebookDialogListener sends that id and the stored Facebook token to
 * the LibConst.API_URL_BUZZEBEES feed endpoint. The reply goes to SetDataToBuzzeBeesListener,
 * which only logs it. Dialog errors are shown as long toasts through showToast, which uses the
 * handler given to each listener.
 */
package com.pelleren.lib.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.pelleren.lib.LibConst;
import com.pelleren.lib.LibUserLogin;
import com.pelleren.lib.bean.InputItem;
import com.pelleren.lib.util.fb.DialogError;
import com.pelleren.lib.util.fb.FacebookDialog;
import com.pelleren.lib.util.fb.FacebookError;
import com.pelleren.lib.util.http.HttpCall;
import com.pelleren.lib.util.http.HttpRQListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class ListenerUtil {
	private static final String LOGCAT = "ListenerUtil";
	
	/**
	 * Builds and shows the toast inside a Runnable posted to objHandler, so the toast runs on that
	 * handler's thread rather than the caller's. A dialog or HTTP callback can therefore call this
	 * from any thread.
	 */
	private static void showToast(Context objActivityContext,final Handler objHandler,final String msg){
		final Context context = objActivityContext;
		objHandler.post(new Runnable() {
		    @Override
		    public void run() {
		    	Toast toast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
		        toast.show();
		    }
		});
	}
	
	public static class SetDataToBuzzeBeesListener extends HttpRQListener {
		Context gActivityContext;
		Handler gHandler;
		public SetDataToBuzzeBeesListener(Context objActivityContext,Handler objHandler) {
			this.gActivityContext = objActivityContext;
			this.gHandler = objHandler;
		}

		@Override
		public void onComplete(int response_code,String response_text,Object state) {
			LogUtil.LogI(LOGCAT,"(SetDataToBuzzeBeesListener|onComplete)response={"+response_code+"}:"+response_text);
			// Any code other than 200 is only logged; there is no retry and no message to the
			// user.
			if (response_code!=200) {
				LogUtil.LogI(LOGCAT,"error : response_code := "+response_code+" response_text := "+response_text);	
			}
		}
	}

	public static class FacebookDialogListener implements FacebookDialog.DialogListener {
		Context gActivityContext;
		Handler gHandler;
		public FacebookDialogListener(Context objActivityContext,Handler objHandler) {
			this.gActivityContext = objActivityContext;
			this.gHandler = objHandler;
		}

		@Override
		public void onComplete(Bundle values) {
			LogUtil.LogI(LOGCAT,"(FacebookDialogListener|onComplete)values:"+values);
			String post_id = "";
			// A null bundle leaves post_id empty, so the check below sends no request.
			if (values!=null) {
				Set<String> keys = values.keySet();
				Iterator<String> it = keys.iterator();
				while (it.hasNext()) {
					String key = it.next();
					// Matches any key that contains post_id, not only the exact key; if several
					// keys match, the value of the last one iterated wins.
					if (key!=null && key.toString().contains("post_id")) {
						post_id = values.get(key).toString();
					}
				}
			}
			LogUtil.LogI(LOGCAT,"post_id:"+post_id);
			if (post_id!=null && !post_id.equals("")) {
				ArrayList<InputItem> params = new ArrayList<InputItem>();
				params.add(new InputItem("post_id",post_id));
				params.add(new InputItem("access_token",LibUserLogin.GetTokenFacebook(gActivityContext)));
				// The server token goes in the query string, while the post id and the Facebook
				// token go in the POST body built above.
				String strUrl = LibConst.API_URL_BUZZEBEES+"api/facebook/dialog/feed?token="+LibUserLogin.GetTokenBuzzeBees(gActivityContext);
				LogUtil.LogI(LOGCAT,"(call for point)post_id:"+post_id+"url:"+strUrl);
				HttpCall.RQ_POST(strUrl, params, new SetDataToBuzzeBeesListener(gActivityContext,gHandler), null);
			}
		}

		@Override
		public void onFacebookError(FacebookError e) {
			LogUtil.LogI(LOGCAT,"(FacebookDialogListener|onFacebookError):"+e.toString());
			showToast(gActivityContext, gHandler, "error:"+e.toString());
		}

		@Override
		public void onError(DialogError e) {
			LogUtil.LogI(LOGCAT,"(FacebookDialogListener|onError):"+e.toString());
			showToast(gActivityContext, gHandler, "error:"+e.toString());
		}

		@Override
		public void onCancel() {
			
		}
	}
	
}
