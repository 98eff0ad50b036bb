/*
 * Binds the ten views of a market-place list row onto a ViewHolderList and releases them again, as
 * ButterKnife's injector for that holder. inject looks up each id through the finder, which
 * requires the view to exist, and then casts it to the field's type. reset nulls the same fields
 * so the holder no longer keeps the row's views.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceListAdapter$ViewHolderList$$ViewInjector<T extends MarketPlaceListAdapter.ViewHolderList>
        implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject in the ViewHolderList constructor, with the inflated row as
   * source. The description string in each call names the target field, so a missing id or a view
   * of the wrong type is reported against that field. The single view local is reused, so each
   * find and cast pair has to stay together and in this order.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_cover, "field 'imageViewCover'");
    target.imageViewCover = finder.castView(view, R.id.image_view_cover, "field 'imageViewCover'");
    view = finder.findRequiredView(source, R.id.text_view_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.text_view_title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.text_view_discount, "field 'textViewDiscount'");
    target.textViewDiscount = finder.castView(view, R.id.text_view_discount, "field 'textViewDiscount'");
    view = finder.findRequiredView(source, R.id.text_view_type, "field 'textViewType'");
    target.textViewType = finder.castView(view, R.id.text_view_type, "field 'textViewType'");
    view = finder.findRequiredView(source, R.id.text_view_price, "field 'textViewPrice'");
    target.textViewPrice = finder.castView(view, R.id.text_view_price, "field 'textViewPrice'");
    view = finder.findRequiredView(source, R.id.text_view_full_price, "field 'textViewFullPrice'");
    target.textViewFullPrice = finder.castView(view, R.id.text_view_full_price, "field 'textViewFullPrice'");
    view = finder.findRequiredView(source, R.id.text_view_use_point, "field 'textViewUsePoint'");
    target.textViewUsePoint = finder.castView(view, R.id.text_view_use_point, "field 'textViewUsePoint'");
    view = finder.findRequiredView(source, R.id.text_view_cart, "field 'textViewCart'");
    target.textViewCart = finder.castView(view, R.id.text_view_cart, "field 'textViewCart'");
    view = finder.findRequiredView(source, R.id.contentItemList, "field 'contentItemList'");
    target.contentItemList = finder.castView(view, R.id.contentItemList, "field 'contentItemList'");
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'textViewDate'");
    target.textViewDate = finder.castView(view, R.id.text_view_date, "field 'textViewDate'");
  }

  /**
   * Clears exactly the fields that inject assigns; a field added to inject needs a matching null
   * assignment here.
   */
  @Override public void reset(T target) {
    target.imageViewCover = null;
    target.textViewTitle = null;
    target.textViewDiscount = null;
    target.textViewType = null;
    target.textViewPrice = null;
    target.textViewFullPrice = null;
    target.textViewUsePoint = null;
    target.textViewCart = null;
    target.contentItemList = null;
    target.textViewDate = null;
  }
}
