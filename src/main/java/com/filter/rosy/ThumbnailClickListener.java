package com.filter.rosy;

import android.view.View;

/**
 * Opens the album of the media item at the position captured when the listener was created.
 */
class ThumbnailClickListener implements View.OnClickListener {
    final GalleryActivity.MediaAdapter holder;
    final int position;

    ThumbnailClickListener(GalleryActivity.MediaAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.activity.loadAlbum(holder.activity.mediaItems.get(position).name);
    }
}
