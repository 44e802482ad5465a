/*
 * Opens the PictureSelector gallery limited to images, with compression on and a maximum of nine
 * picks. Glide loads every image the picker shows through the private engine. The picker delivers
 * its result to the calling activity under the given request code. Callers can pass an earlier
 * selection so those items show as already chosen.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to 9 images (compressed) from the gallery; the result comes back to onActivityResult.
 */
public class PhotoSelectSingleUtile {
    /**
     * The picker refuses a tenth image; the preselected items count toward this limit.
     */
    private static final int MAX_SELECT = 9;

    public static void selectMultiPhoto(Activity activity, int requestCode) {
        // With a fresh empty list, nothing starts out chosen.
        selectMultiPhoto(activity, new ArrayList<>(), requestCode);
    }

    /**
     * The selected list marks items that are already chosen when the gallery opens. The result
     * arrives later in the activity, not through a return value.
     */
    public static void selectMultiPhoto(Activity activity, List<LocalMedia> selected, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .maxSelectNum(MAX_SELECT)
                .isCompress(true)
                .selectionData(selected)
                .forResult(requestCode);
    }

    /**
     * Adapts Glide to the picker's image engine interface, so the picker's thumbnails, folder
     * covers and previews all load through Glide.
     */
    private static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * A long image is shown in longImageView (the picker makes it the visible one).
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // A missing or hidden long-image view means an ordinary image, so the plain load into
            // imageView is used.
            if (longImageView == null || longImageView.getVisibility() != View.VISIBLE) {
                loadImage(context, url, imageView);
                return;
            }
            // The long view needs a Bitmap rather than a Drawable, so Glide decodes with asBitmap.
            // The result is handed over as a cached bitmap.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                }

                // Nothing is reset when Glide clears the request; the long view keeps the image it
                // was given.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Center crop fills the folder cover square, and the grid cells below use it too.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
