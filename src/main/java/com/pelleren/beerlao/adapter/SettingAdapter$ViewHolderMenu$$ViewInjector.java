/*
 * Connects a settings-row holder to its layout: inject looks up the text view, the next-arrow
 * image and the clickable row container by resource id in the source, casts each one and puts it
 * in the holder's field, and reset nulls the same three fields.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class SettingAdapter$ViewHolderMenu$$ViewInjector<T extends SettingAdapter.ViewHolderMenu> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when a required view
    // is absent.
    view = finder.findRequiredView(source, R.id.textViewItem, "field 'textViewItem'");
    target.textViewItem = finder.castView(view, R.id.textViewItem, "field 'textViewItem'");
    view = finder.findRequiredView(source, R.id.imageViewIconNext, "field 'imageViewIconNext'");
    target.imageViewIconNext = finder.castView(view, R.id.imageViewIconNext, "field 'imageViewIconNext'");
    view = finder.findRequiredView(source, R.id.contentSetting, "field 'contentSetting'");
    target.contentSetting = finder.castView(view, R.id.contentSetting, "field 'contentSetting'");
  }

  @Override public void reset(T target) {
    target.textViewItem = null;
    target.imageViewIconNext = null;
    target.contentSetting = null;
  }
}
