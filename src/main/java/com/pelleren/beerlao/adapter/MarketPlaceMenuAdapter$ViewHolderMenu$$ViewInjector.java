/*
 * Binds the icon, label and container views of a market-place menu row onto a ViewHolderMenu, and
 * clears them again, as ButterKnife's injector for that holder. Each id must be present in the row
 * and is cast to its field's type; reset nulls the three fields.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceMenuAdapter$ViewHolderMenu$$ViewInjector<T extends MarketPlaceMenuAdapter.ViewHolderMenu>
        implements ButterKnife.Injector<T> {
  /**
   * Runs from the ViewHolderMenu constructor; each description string names the field that a
   * missing or mistyped view is reported against.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_icon_menu, "field 'imageViewIconMenu'");
    target.imageViewIconMenu = finder.castView(view, R.id.image_view_icon_menu, "field 'imageViewIconMenu'");
    view = finder.findRequiredView(source, R.id.text_view_icon_menu, "field 'textViewIconMenu'");
    target.textViewIconMenu = finder.castView(view, R.id.text_view_icon_menu, "field 'textViewIconMenu'");
    view = finder.findRequiredView(source, R.id.container_item, "field 'containerItem'");
    target.containerItem = finder.castView(view, R.id.container_item, "field 'containerItem'");
  }

  @Override public void reset(T target) {
    target.imageViewIconMenu = null;
    target.textViewIconMenu = null;
    target.containerItem = null;
  }
}
