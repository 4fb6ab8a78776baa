/*
 * Glide target that receives the decoded bitmap, marks the editor image as loaded, stores the
 * bitmap as the overlay and reruns the filters with it.
 */
package com.filter.rosy;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class EditorBitmapTarget extends SimpleTarget<Bitmap> {
    final EditorActivity editor;

    EditorBitmapTarget(EditorActivity editor){
        this.editor = editor;
    }
    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {

        editor.imageLoaded = true;
        editor.overlayBitmap = bitmap;
        editor.applyFilters();

    }
}
