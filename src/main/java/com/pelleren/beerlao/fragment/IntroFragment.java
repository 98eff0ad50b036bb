/*
 * Shows one intro page whose layout is chosen per instance. newInstance stores a layout resource
 * id in the arguments and getLayoutResource reads it back, so one class can show any page layout
 * that contains the required image view.
 */
package com.pelleren.beerlao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseFragment;

public class IntroFragment extends BaseFragment {
    static final String LAYOUT_ID = "layoutid";
    static final String IMAGE_ID = "imageid";

    public static IntroFragment newInstance(Integer layoutId) {
        IntroFragment pane = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        pane.setArguments(args);
        return pane;
    }

    @InjectView(R.id.image)
    ImageView image;

    @Override
    protected int getLayoutResource() {
        // Returns -1 when no layout id was stored. The fragment needs arguments, as newInstance
        // sets, or this call throws.
        return getArguments().getInt(LAYOUT_ID, -1);
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }
}
