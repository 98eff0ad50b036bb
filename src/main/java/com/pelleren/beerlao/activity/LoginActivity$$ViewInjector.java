/*
 * Binds the username and password EditTexts to the matching fields of a LoginActivity and attaches
 * click listeners. The login button calls onClickLogin, and two text views both call onClickTel.
 * findRequiredView fails when an id is missing from the layout. reset clears only the two fields;
 * the listeners stay attached to their views.
 */
package com.pelleren.beerlao.activity;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    // The third argument names the binding, so an error for a missing id says which field or
    // method needed it.
    android.view.View view = (android.view.View)finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'");
    target.edtUsername = finder.castView(view, R.id.edt_username, "field 'edtUsername'");
    view = (android.view.View)finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = (android.view.View)finder.findRequiredView(source, R.id.btnLogin, "method 'onClickLogin'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot start two logins.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickLogin(v);
        }
      });
    view = (android.view.View)finder.findRequiredView(source, R.id.text_view_cannot_login, "method 'onClickTel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickTel(v);
        }
      });
    view = (android.view.View)finder.findRequiredView(source, R.id.text_view_tel, "method 'onClickTel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickTel(v);
        }
      });
  }

  @Override public void reset(T target)
  {
    target.edtUsername = null;
    target.edtPassword = null;
  }
}
