/*
 * Loads an image url into an ImageView, cropped to a circle by one shared CircleCrop. The default
 * header icon shows while loading and again if the load fails.
 */
package com.ixvera.listener.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixvera.listener.R;

public class GlideUtils {

    public static Transformation<Bitmap> commonTrans = new CircleCrop();

    /**
     * With no fallback drawable set, a null url also ends on the error image.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(commonTrans))
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into(imageView);
    }
}
