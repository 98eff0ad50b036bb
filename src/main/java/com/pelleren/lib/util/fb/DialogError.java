package com.pelleren.lib.util.fb;

/**
 * An error of the dialog itself, such as a page that failed to load.
 */
public class DialogError extends Throwable {
}
