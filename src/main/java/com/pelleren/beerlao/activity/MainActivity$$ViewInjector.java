/*
 * Binds thirteen view fields of MainActivity to the views with matching resource ids, and clears
 * them again. inject looks up each id in turn through the finder, casts the view to the field's
 * type and writes it straight into the target's package-visible field. reset sets the same
 * thirteen fields back to null. Both methods must stay in step with the @InjectView fields
 * declared on MainActivity, because a field listed there but not here is never bound.
 */
package com.pelleren.beerlao.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

/**
 * The type bound T lets one injector serve MainActivity and any subclass of it, since every write
 * goes through the target parameter.
 */
public class MainActivity$$ViewInjector<T extends com.pelleren.beerlao.activity.MainActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when source has no view with the id, and castView fails when the view
     * is not of the field's type. The quoted description names the field in the resulting error,
     * so a layout change shows up at injection time rather than as a later null.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // This one local is reused for every lookup, and each value is only held until it has been
        // cast into its field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
        view = (View) finder.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = (LinearLayout) finder.castView(view, R.id.menu, "field 'menu'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view_drawer, "field 'recyclerViewDrawer'");
        target.recyclerViewDrawer = (RecyclerView) finder.castView(view, R.id.recycler_view_drawer, "field 'recyclerViewDrawer'");
        view = (View) finder.findRequiredView(source, R.id.tvMenuHeader, "field 'tvMenuHeader'");
        target.tvMenuHeader = (TextView) finder.castView(view, R.id.tvMenuHeader, "field 'tvMenuHeader'");
        view = (View) finder.findRequiredView(source, R.id.textViewDisplayName, "field 'textViewDisplayName'");
        target.textViewDisplayName = (TextView) finder.castView(view, R.id.textViewDisplayName, "field 'textViewDisplayName'");
        view = (View) finder.findRequiredView(source, R.id.textViewEdit, "field 'textViewEdit'");
        target.textViewEdit = (TextView) finder.castView(view, R.id.textViewEdit, "field 'textViewEdit'");
        view = (View) finder.findRequiredView(source, R.id.contentProfile, "field 'contentProfile'");
        target.contentProfile = (LinearLayout) finder.castView(view, R.id.contentProfile, "field 'contentProfile'");
        view = (View) finder.findRequiredView(source, R.id.textViewPointHeader, "field 'textViewPointHeader'");
        target.textViewPointHeader = (TextView) finder.castView(view, R.id.textViewPointHeader, "field 'textViewPointHeader'");
        view = (View) finder.findRequiredView(source, R.id.textViewPoint, "field 'textViewPoint'");
        target.textViewPoint = (TextView) finder.castView(view, R.id.textViewPoint, "field 'textViewPoint'");
        view = (View) finder.findRequiredView(source, R.id.btnPointHistory, "field 'btnPointHistory'");
        target.btnPointHistory = (Button) finder.castView(view, R.id.btnPointHistory, "field 'btnPointHistory'");
        view = (View) finder.findRequiredView(source, R.id.imageProfile, "field 'imageProfile'");
        target.imageProfile = (ImageView) finder.castView(view, R.id.imageProfile, "field 'imageProfile'");
        view = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = (View) finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
        target.tvVersion = (TextView) finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    }

    /**
     * After this runs, the target holds no references to the views, and any code that reads these
     * fields sees null until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.drawerLayout = null;
        target.menu = null;
        target.recyclerViewDrawer = null;
        target.tvMenuHeader = null;
        target.textViewDisplayName = null;
        target.textViewEdit = null;
        target.contentProfile = null;
        target.textViewPointHeader = null;
        target.textViewPoint = null;
        target.btnPointHistory = null;
        target.imageProfile = null;
        target.imgSetting = null;
        target.tvVersion = null;
    }
}
