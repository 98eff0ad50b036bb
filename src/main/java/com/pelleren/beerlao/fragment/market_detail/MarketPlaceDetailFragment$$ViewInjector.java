/*
 * Binds MarketPlaceDetailFragment's widget fields to views from a layout and attaches debounced
 * click handlers for the submit and share views. inject first lets the BaseMarketDetail injector
 * bind the inherited fields. It then finds each required view by id, casts it to the field's type
 * and stores it on the target. reset mirrors this: the base class clears its fields first, then
 * every field bound here is set back to null. If a required id is absent from the source,
 * ButterKnife's findRequiredView fails, and the quoted description names the field or method in
 * the error.
 */
package com.pelleren.beerlao.fragment.market_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.RoundedView;

/**
 * The type parameter lets a subclass of MarketPlaceDetailFragment reuse this binder, since every
 * assignment goes through the T reference.
 */
public class MarketPlaceDetailFragment$$ViewInjector<T extends MarketPlaceDetailFragment> extends BaseMarketDetail$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binding must run first so that fields declared in BaseMarketDetail are set before
    // any handler here can be triggered.
    super.inject(finder, target, source);

    // One View variable is reused for each lookup; every cast uses the view found on the line just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.text_view_discount, "field 'textViewDiscount'");
    target.textViewDiscount = (TextView) finder.castView(view, R.id.text_view_discount, "field 'textViewDiscount'");
    view = finder.findRequiredView(source, R.id.text_view_full_price, "field 'textViewFullPrice'");
    target.textViewFullPrice = (TextView) finder.castView(view, R.id.text_view_full_price, "field 'textViewFullPrice'");
    view = finder.findRequiredView(source, R.id.text_view_price, "field 'textViewPrice'");
    target.textViewPrice = (TextView) finder.castView(view, R.id.text_view_price, "field 'textViewPrice'");
    view = finder.findRequiredView(source, R.id.text_view_point, "field 'textViewPoint'");
    target.textViewPoint = (TextView) finder.castView(view, R.id.text_view_point, "field 'textViewPoint'");
    view = finder.findRequiredView(source, R.id.text_view_time_left, "field 'textViewTimeLeft'");
    target.textViewTimeLeft = (TextView) finder.castView(view, R.id.text_view_time_left, "field 'textViewTimeLeft'");
    view = finder.findRequiredView(source, R.id.textViewDetailShopTel, "field 'textViewDetailShopTel'");
    target.textViewDetailShopTel = (TextView) finder.castView(view, R.id.textViewDetailShopTel, "field 'textViewDetailShopTel'");
    view = finder.findRequiredView(source, R.id.textViewDetailShopAddress, "field 'textViewDetailShopAddress'");
    target.textViewDetailShopAddress = (TextView) finder.castView(view, R.id.textViewDetailShopAddress, "field 'textViewDetailShopAddress'");
    view = finder.findRequiredView(source, R.id.textViewDetailShopWebsite, "field 'textViewDetailShopWebsite'");
    target.textViewDetailShopWebsite = (TextView) finder.castView(view, R.id.textViewDetailShopWebsite, "field 'textViewDetailShopWebsite'");
    view = finder.findRequiredView(source, R.id.textViewDetailShopDelivered, "field 'textViewDetailShopDelivered'");
    target.textViewDetailShopDelivered = (TextView) finder.castView(view, R.id.textViewDetailShopDelivered, "field 'textViewDetailShopDelivered'");
    view = finder.findRequiredView(source, R.id.spinner_color, "field 'spinnerColor'");
    target.spinnerColor = (Spinner) finder.castView(view, R.id.spinner_color, "field 'spinnerColor'");
    view = finder.findRequiredView(source, R.id.spinner_size, "field 'spinnerSize'");
    target.spinnerSize = (Spinner) finder.castView(view, R.id.spinner_size, "field 'spinnerSize'");
    view = finder.findRequiredView(source, R.id.content_input, "field 'contentInput'");
    target.contentInput = (LinearLayout) finder.castView(view, R.id.content_input, "field 'contentInput'");
    // The description mentions both the field and onSubmit because this single lookup serves both
    // the btnSubmit field and the click listener below.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The listener is attached to the same view found for btnSubmit. DebouncingOnClickListener
    // ignores further clicks until the main thread re-enables it, so a quick double tap calls
    // onSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click is forwarded with the tapped view, which onSubmit passes on to
          // onClickComment for type "9" items.
          target.onSubmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textViewDetailEvent, "field 'textViewDetailEvent'");
    target.textViewDetailEvent = (TextView) finder.castView(view, R.id.textViewDetailEvent, "field 'textViewDetailEvent'");
    view = finder.findRequiredView(source, R.id.contentStandard, "field 'contentStandard'");
    target.contentStandard = (LinearLayout) finder.castView(view, R.id.contentStandard, "field 'contentStandard'");
    view = finder.findRequiredView(source, R.id.tvTopHead, "field 'tvTopHead'");
    target.tvTopHead = (TextView) finder.castView(view, R.id.tvTopHead, "field 'tvTopHead'");
    view = finder.findRequiredView(source, R.id.contentPoint, "field 'contentPoint'");
    target.contentPoint = (LinearLayout) finder.castView(view, R.id.contentPoint, "field 'contentPoint'");
    view = finder.findRequiredView(source, R.id.contentReview, "field 'contentReview'");
    target.contentReview = (LinearLayout) finder.castView(view, R.id.contentReview, "field 'contentReview'");
    view = finder.findRequiredView(source, R.id.recycler_view_review, "field 'lvReview'");
    target.lvReview = (RecyclerView) finder.castView(view, R.id.recycler_view_review, "field 'lvReview'");
    view = finder.findRequiredView(source, R.id.imgMap, "field 'imgMap'");
    target.imgMap = (ImageView) finder.castView(view, R.id.imgMap, "field 'imgMap'");
    view = finder.findRequiredView(source, R.id.textViewLocation, "field 'textViewLocation'");
    target.textViewLocation = (TextView) finder.castView(view, R.id.textViewLocation, "field 'textViewLocation'");
    view = finder.findRequiredView(source, R.id.round1, "field 'round1'");
    target.round1 = (RoundedView) finder.castView(view, R.id.round1, "field 'round1'");
    view = finder.findRequiredView(source, R.id.round2, "field 'round2'");
    target.round2 = (RoundedView) finder.castView(view, R.id.round2, "field 'round2'");
    // layout_shared has no field on the fragment. It is looked up only to attach the share click
    // handler, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_shared, "method 'onShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShare(p0);
        }
      });
  }

  /**
   * Clears bindings so the fragment keeps no references to these views. Listeners set by inject
   * are not touched here.
   */
  @Override public void reset(T target) {
    // The base class clears its fields before the ones declared here, the same order inject used
    // to set them.
    super.reset(target);

    // The 23 fields nulled here are exactly the ones inject assigned, so any field added to inject
    // also needs a line here.
    target.textViewDiscount = null;
    target.textViewFullPrice = null;
    target.textViewPrice = null;
    target.textViewPoint = null;
    target.textViewTimeLeft = null;
    target.textViewDetailShopTel = null;
    target.textViewDetailShopAddress = null;
    target.textViewDetailShopWebsite = null;
    target.textViewDetailShopDelivered = null;
    target.spinnerColor = null;
    target.spinnerSize = null;
    target.contentInput = null;
    target.btnSubmit = null;
    target.textViewDetailEvent = null;
    target.contentStandard = null;
    target.tvTopHead = null;
    target.contentPoint = null;
    target.contentReview = null;
    target.lvReview = null;
    target.imgMap = null;
    target.textViewLocation = null;
    target.round1 = null;
    target.round2 = null;
  }
}
