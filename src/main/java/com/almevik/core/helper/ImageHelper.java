/*
 * Thin wrappers that start a Glide load of a URL or a drawable resource into an ImageView, tied to
 * the lifecycle of the given context.
 */
package com.almevik.core.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
