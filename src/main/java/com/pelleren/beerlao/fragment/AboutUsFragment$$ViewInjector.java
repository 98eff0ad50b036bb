/*
 * Generated ButterKnife binder for AboutUsFragment: inject looks up the version TextView in the
 * given source by its id and stores it in the fragment's field, and reset clears that field again.
 */
package com.pelleren.beerlao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class AboutUsFragment$$ViewInjector<T extends AboutUsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textViewVersion, "field 'textViewVersion'");
        target.textViewVersion = finder.castView(view, R.id.textViewVersion, "field 'textViewVersion'");
    }

    @Override public void reset(T target) {
        target.textViewVersion = null;
    }
}
