/*
 * Loads an image from a path into an ImageView with Glide.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void getPic(String path, ImageView imageView, Context context, int placeholder) {
        // The same placeholder is shown while loading and again if loading fails.
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
