/*
 * Holds one menu entry: an int named drawable, an Intent, two boolean flags and two texts. All
 * values are passed in through constructors or setters and returned unchanged. Nothing in the
 * class reads the flags or launches the Intent; it only carries them.
 */
package com.pelleren.beerlao.model;

import android.content.Intent;

public class DrawerMenuModel {

    private int drawable;
    private Intent intent;
    /**
     * Both flags default to false when the no-argument constructor is used.
     */
    private boolean isFirst, isThai;
    private String textMenu, textCustom;

    /**
     * Leaves drawable at 0, both flags false, and intent and both texts null, so every needed
     * value must be set afterwards.
     */
    public DrawerMenuModel() {

    }

    /**
     * textCustom is not set here and remains null. Use the six-argument constructor or
     * setTextCustom when a custom text is needed.
     */
    public DrawerMenuModel(int drawable, boolean isFirst, boolean isThai, String textMenu, Intent intent) {
        this.drawable = drawable;
        this.intent = intent;
        this.isFirst = isFirst;
        this.isThai = isThai;
        this.textMenu = textMenu;
    }

    /**
     * Same as the five-argument constructor, except that it also stores textCustom.
     */
    public DrawerMenuModel(int drawable, boolean isFirst, boolean isThai, String textMenu, Intent intent, String textCustom) {
        this.drawable = drawable;
        this.intent = intent;
        this.isFirst = isFirst;
        this.isThai = isThai;
        this.textMenu = textMenu;
        this.textCustom = textCustom;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isThai() {
        return isThai;
    }

    public void setIsThai(boolean isThai) {
        this.isThai = isThai;
    }

    public String getTextMenu() {
        return textMenu;
    }

    public void setTextMenu(String textMenu) {
        this.textMenu = textMenu;
    }

    public String getTextCustom() {
        return textCustom;
    }

    public void setTextCustom(String textCustom) {
        this.textCustom = textCustom;
    }
}
