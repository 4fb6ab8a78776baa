/*
 * Glide request callback that on success marks the editor image as loaded and calls
 * editor.dismiss(); returning false from both callbacks leaves Glide's normal delivery and error
 * handling in place.
 */
package com.filter.rosy;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BitmapRequestListener implements RequestListener<String, Bitmap> {
    final EditorActivity editor;

    BitmapRequestListener(EditorActivity editor){
        this.editor = editor;
    }
    @Override
    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
        editor.imageLoaded = true;
        editor.dismiss();
        return false;
    }
}
