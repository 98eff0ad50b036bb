/*
 * Binds the four view fields of a LayoutAdapter.ViewHolder to views found by id in a source
 * object, and clears them again. inject looks each id up with findRequiredView and then converts
 * the result with castView to the field's widget type. reset sets every field back to null so the
 * holder no longer references the views.
 */
package com.pelleren.beerlao.adapter.pager;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class LayoutAdapter$ViewHolder$$ViewInjector<T extends LayoutAdapter.ViewHolder>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {

        android.view.View view;
        // One view variable is reused for every lookup, so each find must stay directly before the
        // castView that assigns the same id's field. The quoted string labels the field for the
        // finder's error reporting.
        view = (android.view.View) finder.findRequiredView(source, R.id.imageViewCover,
                "field \'imageViewCover\'");
        target.imageViewCover = (android.widget.ImageView) finder.castView(view, R.id.imageViewCover,
                "field \'imageViewCover\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.textViewLine,
                "field \'textViewLine\'");
        target.textViewLine = (android.widget.TextView) finder.castView(view, R.id.textViewLine,
                "field \'textViewLine\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.contentDashboard,
                "field \'contentDashboard\'");
        target.contentDashboard = (android.widget.LinearLayout) finder.castView(view,
                R.id.contentDashboard, "field \'contentDashboard\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.contentViewpager,
                "field \'contentViewpager\'");
        target.contentViewpager = (android.widget.LinearLayout) finder.castView(view,
                R.id.contentViewpager, "field \'contentViewpager\'");
    }

    @Override
    public void reset(T target)
    {

        target.imageViewCover = null;
        target.textViewLine = null;
        target.contentDashboard = null;
        target.contentViewpager = null;

    }

}
