/*
 * Callback base whose two hooks do nothing unless a subclass overrides them.
 */
package com.pelleren.beerlao.util;

public abstract class AddOnPermissions {

	public void isGranted(boolean pIsGranted){}

    public void Error(){}
}
