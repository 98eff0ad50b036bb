/*
 * Connects the six views of a drawer menu row to the fields of a DrawerMenuAdapter.ViewHolder, and
 * disconnects them again. ButterKnife calls inject with a Finder and the row's root view. Each
 * view is found by its resource id and cast to the field's declared type, so a missing id or a
 * mismatched type fails during binding with a message that names the field. reset sets the same
 * six fields to null so the holder no longer refers to the row's views.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DrawerMenuAdapter$ViewHolder$$ViewInjector<T extends DrawerMenuAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageIcon, "field 'imageIcon'");
    target.imageIcon = finder.castView(view, R.id.imageIcon, "field 'imageIcon'");
    view = finder.findRequiredView(source, R.id.textViewItemMenu, "field 'textViewItemMenu'");
    target.textViewItemMenu = finder.castView(view, R.id.textViewItemMenu, "field 'textViewItemMenu'");
    view = finder.findRequiredView(source, R.id.imageOnOff, "field 'imageOnOff'");
    target.imageOnOff = finder.castView(view, R.id.imageOnOff, "field 'imageOnOff'");
    view = finder.findRequiredView(source, R.id.contentItemMenu, "field 'contentItemMenu'");
    target.contentItemMenu = finder.castView(view, R.id.contentItemMenu, "field 'contentItemMenu'");
    // The layout id text_view_noti is spelled differently from the field textViewNoti, and the
    // message string uses the field name.
    view = finder.findRequiredView(source, R.id.text_view_noti, "field 'textViewNoti'");
    target.textViewNoti = finder.castView(view, R.id.text_view_noti, "field 'textViewNoti'");
    view = finder.findRequiredView(source, R.id.contentNotification, "field 'contentNotification'");
    target.contentNotification = finder.castView(view, R.id.contentNotification, "field 'contentNotification'");
  }

  @Override public void reset(T target) {
    target.imageIcon = null;
    target.textViewItemMenu = null;
    target.imageOnOff = null;
    target.contentItemMenu = null;
    target.textViewNoti = null;
    target.contentNotification = null;
  }
}
