/*
 * Declares an empty placeholder class in the dialog package.
 */
package com.pelleren.beerlao.dialog;

public class PostReviewDialog {
}
