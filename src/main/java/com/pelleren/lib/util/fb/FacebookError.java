package com.pelleren.lib.util.fb;

/**
 * An error that Facebook reported for a dialog.
 */
public class FacebookError extends RuntimeException {
}
