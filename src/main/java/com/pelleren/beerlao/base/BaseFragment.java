/*
 * Abstract base for support-library fragments. Subclasses give a layout id and build their UI in
 * createLayout. onCreateView inflates that layout, binds views, records the host activity, runs
 * the app configuration, finds an optional progress view and stores the screen size in static
 * fields before calling createLayout. The fragment is registered on the shared event bus from
 * onResume to onPause. Helpers cover connectivity checks, toasts, dp-to-pixel conversion, showing
 * and hiding the progress view, and reading and writing named cache files.
 */
package com.pelleren.beerlao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.helper.LocalFileHelper;
import com.pelleren.beerlao.util.ConnectionDetector;

public abstract class BaseFragment extends Fragment {
    protected String TAG = BaseFragment.class.getName();

    /**
     * Static and overwritten by every onCreateView of any subclass; values are in pixels and stay
     * 0 until the first view is created.
     */
    public static int gScreenWidth = 0;
    public static int gScreenHeight = 0;

    public final static String KEY_DATA_MARKET_PLACE_LIST = "ItemMarketPlace";
    public final static String KEY_DATA_MARKET_TYPE_ADS_INS = "ItemMarketPlace::Ads::Ins";
    public final static String KEY_DATA_MARKET_TYPE_EVENT = "ItemMarketPlace::Event";

    protected View rootView;

    public ConnectionDetector cd;
    public Fragment fragment;
    public Bundle bundle;

    public boolean isRestore = false;

    public View viewProgress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // Binding happens before createLayout so subclasses can use injected views there;
        // onDestroyView resets the bindings.
        ButterKnife.inject(this, rootView);

        bundle = new Bundle();

        // Helpers such as isConnectingToInternet use mActivity, so they rely on this assignment
        // having run.
        mActivity = getActivity();
        AppSetting.InitialLibBuzzebeesConfig(mActivity);

        // Layouts without an inc_progress view leave this null, and setupProgressView then does
        // nothing.
        viewProgress = rootView.findViewById(R.id.inc_progress);

        // Get device height and device width
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        gScreenHeight = dm.heightPixels;
        gScreenWidth = dm.widthPixels;

        // Called last, so subclasses already see rootView, bound views, mActivity, viewProgress
        // and the screen sizes.
        createLayout(inflater, container, savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Builds a new detector on each call and keeps the latest one in cd.
     */
    public boolean isConnectingToInternet() {
        cd = new ConnectionDetector(mActivity);
        return cd.isConnectingToInternet();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering in onResume and unregistering in onPause keeps the fragment on the bus only
        // while it is resumed.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        BusProvider.getInstance().unregister(this);
    }


    /**
     * Defaults to LENGTH_LONG.
     */
    public static Toast showToast(Context ctx, CharSequence msg) {
        return showToast(ctx, msg, Toast.LENGTH_LONG);
    }

    public static Toast showToast(Context ctx, CharSequence msg, int duration) {
        // The toast is created short and then given the requested duration.
        final Toast t = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        t.setDuration(duration);

        LinearLayout toastLayout = (LinearLayout) t.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        t.show();

        return t;
    }


    /**
     * Converts dp to pixels and rounds to the nearest integer: 3 dp at density 1.5 gives 3*1.5+0.5
     * = 5.0, cast to 5.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    private boolean isProgressNull() {
        return (viewProgress == null);
    }

    /**
     * true hides the progress view (GONE), and false shows it; this does nothing when the layout
     * has no inc_progress view.
     */
    public void setupProgressView(boolean isFinish) {
        if (!isProgressNull())
            viewProgress.setVisibility(isFinish ? View.GONE : View.VISIBLE);
    }

    public String onReadCache(String cache_name) {
        String response = LocalFileHelper.readCacheFromSD(cache_name);
        return response;
    }

    /**
     * Null or empty names are ignored; otherwise the old cache is cleared before the new response
     * is written.
     */
    public void onSaveCache(String cache_name, String response) {
        if (cache_name != null && !cache_name.equals("")) {
            LocalFileHelper.clearCacheInSD(cache_name);
            LocalFileHelper.saveCacheToSD(cache_name, response);
        }
    }

    public Activity mActivity;
}
