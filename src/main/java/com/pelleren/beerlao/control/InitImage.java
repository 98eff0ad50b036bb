package com.pelleren.beerlao.control;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads a URL, a file or a resource into an ImageView, with Picasso or with Glide. The given
 * drawable shows while the image loads and stays when loading fails.
 */
public class InitImage {

    /**
     * A null or empty URL shows the placeholder only, since Picasso rejects an empty path.
     */
    public static void withPicasso(Activity activity, ImageView imageView, String url, int placeholder) {
        Picasso.with(activity)
                .load(url == null || url.equals("") ? null : url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void withPicasso(Activity activity, ImageView imageView, File file, int placeholder) {
        Picasso.with(activity)
                .load(file)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void withGlide(Activity activity, ImageView imageView, String url, int placeholder) {
        Glide.with(activity)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void withGlide(Activity activity, ImageView imageView, File file, int placeholder) {
        Glide.with(activity)
                .load(file)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * Shows a drawable resource, such as the launcher icon of a notification row.
     */
    public static void withGlide(Activity activity, ImageView imageView, int resourceId) {
        Glide.with(activity)
                .load(resourceId)
                .into(imageView);
    }
}
