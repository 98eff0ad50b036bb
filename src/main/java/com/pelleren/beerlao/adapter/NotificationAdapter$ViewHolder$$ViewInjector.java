/*
 * Binds the five views of a NotificationAdapter.ViewHolder row from its layout. Each view is
 * looked up by resource id and cast to the field's declared type; reset nulls the same five fields
 * so the holder keeps no view references.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class NotificationAdapter$ViewHolder$$ViewInjector<T extends NotificationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the field in the finder's error message, so a missing or wrongly
    // typed view reports which field failed.
    view = finder.findRequiredView(source, R.id.layout_notification, "field 'layoutNotification'");
    target.layoutNotification = finder.castView(view, R.id.layout_notification, "field 'layoutNotification'");
    view = finder.findRequiredView(source, R.id.image_agency_logo, "field 'imageAgencyLogo'");
    target.imageAgencyLogo = finder.castView(view, R.id.image_agency_logo, "field 'imageAgencyLogo'");
    view = finder.findRequiredView(source, R.id.text_agency_name, "field 'textAgencyName'");
    target.textAgencyName = finder.castView(view, R.id.text_agency_name, "field 'textAgencyName'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.textCreateTime, "field 'textCreateTime'");
    target.textCreateTime = finder.castView(view, R.id.textCreateTime, "field 'textCreateTime'");
  }

  /**
   * Clears exactly the fields that inject assigned; the holder's views are unusable until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.layoutNotification = null;
    target.imageAgencyLogo = null;
    target.textAgencyName = null;
    target.textName = null;
    target.textCreateTime = null;
  }
}
