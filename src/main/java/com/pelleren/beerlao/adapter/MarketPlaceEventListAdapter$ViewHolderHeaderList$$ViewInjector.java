/*
 * Connects the single textViewLine view of a marketplace header row to
 * MarketPlaceEventListAdapter.ViewHolderHeaderList. Binding fails with the field name if the view
 * is absent or has another type, and reset clears the field.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceEventListAdapter$ViewHolderHeaderList$$ViewInjector<T extends MarketPlaceEventListAdapter.ViewHolderHeaderList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewLine, "field 'textViewLine'");
    target.textViewLine = finder.castView(view, R.id.textViewLine, "field 'textViewLine'");
  }

  @Override public void reset(T target) {
    target.textViewLine = null;
  }
}
