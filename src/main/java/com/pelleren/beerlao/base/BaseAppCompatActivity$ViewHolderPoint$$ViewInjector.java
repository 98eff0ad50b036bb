/*
 * Binds the view with id image_point into a ViewHolderPoint: inject finds that required view in
 * the source and casts it into imagePoint, and reset sets the field back to null.
 */
package com.pelleren.beerlao.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class BaseAppCompatActivity$ViewHolderPoint$$ViewInjector<T extends BaseAppCompatActivity.ViewHolderPoint> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_point, "field 'imagePoint'");
        target.imagePoint = finder.castView(view, R.id.image_point, "field 'imagePoint'");
    }

    @Override public void reset(T target) {
        target.imagePoint = null;
    }
}
