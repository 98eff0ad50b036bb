/*
 * Pairs a title, a boolean flag and a support-library Fragment, all given to the constructor and
 * replaceable later by setters.
 */
package com.pelleren.beerlao.model;

import android.support.v4.app.Fragment;

public class SettingModel {

    private String title;
    private boolean isIconNavi;
    /**
     * Holds the Fragment object itself, so it stays reachable as long as this model does.
     */
    private Fragment fragment;

    /**
     * Stores all three arguments as given; a null fragment or title is kept without any check.
     */
    public SettingModel(String title, boolean isIconNavi, Fragment fragment) {
        this.fragment = fragment;
        this.isIconNavi = isIconNavi;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIconNavi() {
        return isIconNavi;
    }

    public void setIsIconNavi(boolean isIconNavi) {
        this.isIconNavi = isIconNavi;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
