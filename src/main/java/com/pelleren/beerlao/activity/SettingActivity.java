/*
 * Hosts one of several settings-related screens, chosen by the "fm" intent extra. On a fresh
 * start, it hides the point view if one exists, sets the toolbar Home button, shows the header,
 * and then places the chosen fragment in container_setting. Each branch also sets the header title
 * and decides whether the header stays visible. Only "contactus" keeps the header shown.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.fragment.ContactUsFragment;
import com.pelleren.beerlao.fragment.PrivacyTermsFragment;
import com.pelleren.beerlao.fragment.SettingFragment;

public class SettingActivity extends BaseAppCompatActivity {
    @InjectView(R.id.tvHeadSetting)
    TextView tvHeadSetting;
    @InjectView(R.id.layout_header_setting)
    RelativeLayout layoutHeaderSetting;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);
        if (savedInstanceState == null) {
            // contentPoint is checked for null before it is hidden, because this layout may not
            // include that view.
            if (contentPoint != null) {
                contentPoint.setVisibility(View.GONE);
            }
            setToolbarShowHome();
            // setupWidget must run before initFragment. It makes the header visible, and
            // initFragment then hides it again for every choice except contact us.
            setupWidget();
            initFragment();
        }
    }

    /**
     * The last two branches compare the "fm" extra with localized string resources, so the caller
     * must pass the same resource text. A missing or unmatched value opens SettingFragment.
     */
    private void initFragment() {
        arguments = new Bundle();
        Log.d(TAG, "Intent:= " + getIntent().getStringExtra("fm"));
        if ("contactus".equals(getIntent().getStringExtra("fm"))) {
            // Contact us is the only branch that leaves the header visible, with its title set in
            // capitals.
            tvHeadSetting.setText(getString(R.string.menu_drawer_contactus));
            tvHeadSetting.setAllCaps(true);
            fragment = new ContactUsFragment();
        } else if ("faq".equals(getIntent().getStringExtra("fm"))) {
            // FAQ hides both the header layout and the title itself, and passes "faq" as the
            // fragment type.
            layoutHeaderSetting.setVisibility(View.GONE);
            tvHeadSetting.setText(getString(R.string.menu_drawer_faq));
            tvHeadSetting.setAllCaps(true);
            tvHeadSetting.setVisibility(View.GONE);
            fragment = new PrivacyTermsFragment();
            arguments.putString("type", "faq");
        } else if (getString(R.string.menu_settings_item_5).equals(getIntent().getStringExtra("fm"))) {
            layoutHeaderSetting.setVisibility(View.GONE);
            tvHeadSetting.setText(getString(R.string.menu_settings_item_5));
            fragment = new PrivacyTermsFragment();
            arguments.putString("type", getString(R.string.menu_settings_item_5));
        } else if (getString(R.string.menu_drawer_aboutus).equals(getIntent().getStringExtra("fm"))) {
            layoutHeaderSetting.setVisibility(View.GONE);
            tvHeadSetting.setText(getString(R.string.menu_drawer_aboutus));
            fragment = new PrivacyTermsFragment();
            arguments.putString("type", getString(R.string.menu_drawer_aboutus));
        } else {
            // The fallback shows SettingFragment with no header and leaves the header title
            // unchanged.
            layoutHeaderSetting.setVisibility(View.GONE);

            fragment = new SettingFragment();
        }
        // Every branch attaches the bundle. ContactUsFragment and SettingFragment receive it
        // empty, and the PrivacyTermsFragment branches receive a "type" entry.
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_setting, fragment).commit();
    }

    private void setupWidget() {
        layoutHeaderSetting.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setFontTypeFace() {

    }
}
