/*
 * Connects each view of the profile layout to the matching field of a ProfileActivity and hooks
 * the update button to its click handler. inject looks up every id in the given source, casts the
 * view to the field's type and assigns it, so the fields are usable only after inject has run.
 * reset later sets the same eighteen fields back to null, so the activity stops holding the views.
 */
package com.pelleren.beerlao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.CustomEditext;

/**
 * Typed on T, so the same injector serves ProfileActivity and any subclass of it.
 */
public class ProfileActivity$$ViewInjector<T extends ProfileActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for each lookup. Every lookup is required, so a layout lacking any of
   * these ids, or holding a view of another type, makes the library fail with the quoted field
   * description rather than leave a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentProfile, "field 'contentProfile'");
    target.contentProfile = (LinearLayout) finder.castView(view, R.id.contentProfile, "field 'contentProfile'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = (LinearLayout) finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.imageProfile, "field 'imageProfile'");
    target.imageProfile = (ImageView) finder.castView(view, R.id.imageProfile, "field 'imageProfile'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = (TextView) finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = (TextView) finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.contentMale, "field 'contentMale'");
    target.contentMale = (LinearLayout) finder.castView(view, R.id.contentMale, "field 'contentMale'");
    view = finder.findRequiredView(source, R.id.contentFemale, "field 'contentFemale'");
    target.contentFemale = (LinearLayout) finder.castView(view, R.id.contentFemale, "field 'contentFemale'");
    view = finder.findRequiredView(source, R.id.contentDateTime, "field 'contentDateTime'");
    target.contentDateTime = (LinearLayout) finder.castView(view, R.id.contentDateTime, "field 'contentDateTime'");
    view = finder.findRequiredView(source, R.id.edtFirstName, "field 'edtFirstName'");
    target.edtFirstName = (CustomEditext) finder.castView(view, R.id.edtFirstName, "field 'edtFirstName'");
    view = finder.findRequiredView(source, R.id.edtLastName, "field 'edtLastName'");
    target.edtLastName = (CustomEditext) finder.castView(view, R.id.edtLastName, "field 'edtLastName'");
    view = finder.findRequiredView(source, R.id.edtMobile, "field 'edtMobile'");
    target.edtMobile = (CustomEditext) finder.castView(view, R.id.edtMobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.edtAddress, "field 'edtAddress'");
    target.edtAddress = (CustomEditext) finder.castView(view, R.id.edtAddress, "field 'edtAddress'");
    view = finder.findRequiredView(source, R.id.edtZipcode, "field 'edtZipcode'");
    target.edtZipcode = (CustomEditext) finder.castView(view, R.id.edtZipcode, "field 'edtZipcode'");
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
    target.edtEmail = (CustomEditext) finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.textViewDisplay, "field 'textViewDisplay'");
    target.textViewDisplay = (TextView) finder.castView(view, R.id.textViewDisplay, "field 'textViewDisplay'");
    // This id is looked up once for both the field and the click handler, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.textUpdate, "field 'textUpdate' and method 'onClickUpdate'");
    target.textUpdate = (TextView) finder.castView(view, R.id.textUpdate, "field 'textUpdate'");
    // The debouncing listener ignores further clicks until the current one has been handled and
    // re-enabling has been posted back to the main thread, so taps landing in the same burst reach
    // onClickUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUpdate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCamera, "field 'imgCamera'");
    target.imgCamera = (ImageView) finder.castView(view, R.id.imgCamera, "field 'imgCamera'");
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays attached to the
   * view.
   */
  @Override public void reset(T target) {
    target.contentProfile = null;
    target.layoutMain = null;
    target.imageProfile = null;
    target.tvDate = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.contentMale = null;
    target.contentFemale = null;
    target.contentDateTime = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtMobile = null;
    target.edtAddress = null;
    target.edtZipcode = null;
    target.edtEmail = null;
    target.textViewDisplay = null;
    target.textUpdate = null;
    target.imgCamera = null;
  }
}
