/*
 * Shows the app's version on the About Us screen and reports the screen to analytics. The base
 * fragment asks for the layout resource and later calls createLayout, which fills the version
 * label already bound by the generated injector.
 */
package com.pelleren.beerlao.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.adapter.SettingAdapter;
import com.pelleren.beerlao.base.BaseFragment;

public class AboutUsFragment extends BaseFragment {

    @InjectView(R.id.textViewVersion)
    TextView textViewVersion;
    private SettingAdapter settingAdapter;

    public AboutUsFragment() {
    }

    @Override
    protected int getLayoutResource() {
        // The analytics report sits inside the layout getter, so it runs whenever the layout is
        // requested.
        BeerLao.sendAnalyticsScreen("About Us");
        return R.layout.fragment_setting_about_us;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupData();
    }

    private void setupData() {

        String versionName = "Version ";
        try {
            versionName += mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the label still shows the bare prefix "Version ".
            Log.i("MyLog", "" + e.getMessage());
        }
        textViewVersion.setText(versionName);
    }

}
