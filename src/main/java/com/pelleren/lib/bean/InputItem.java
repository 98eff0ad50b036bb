package com.pelleren.lib.bean;

/**
 * One form field of a request: its name and its value.
 */
public class InputItem {

	public String name;
	public String value;

	public InputItem(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
