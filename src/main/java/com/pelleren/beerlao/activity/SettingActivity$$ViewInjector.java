/*
 * Binds the settings header title and header layout to the matching SettingActivity fields by id.
 * reset clears both fields.
 */
package com.pelleren.beerlao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class SettingActivity$$ViewInjector<T extends com.pelleren.beerlao.activity.SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from source, findRequiredView fails and reports the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.tvHeadSetting, "field 'tvHeadSetting'");
    target.tvHeadSetting = finder.castView(view, R.id.tvHeadSetting, "field 'tvHeadSetting'");
    view = finder.findRequiredView(source, R.id.layout_header_setting, "field 'layoutHeaderSetting'");
    target.layoutHeaderSetting = finder.castView(view, R.id.layout_header_setting, "field 'layoutHeaderSetting'");
  }

  /**
   * Nulls the same two fields that inject sets, so the views are not held after reset.
   */
  @Override public void reset(T target) {
    target.tvHeadSetting = null;
    target.layoutHeaderSetting = null;
  }
}
