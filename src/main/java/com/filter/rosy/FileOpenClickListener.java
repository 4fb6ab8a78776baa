/*
 * Opens the album file at the captured position in the Tirchhi screen, passing its file Uri as
 * intent data, then finishes the gallery so it leaves the back stack.
 */
package com.filter.rosy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class FileOpenClickListener implements View.OnClickListener {
    final GalleryActivity.AlbumAdapter holder;
    final int position;

    FileOpenClickListener(GalleryActivity.AlbumAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.fromFile(new File(holder.activity.albumPaths.get(position)));
        Intent intent = new Intent(holder.activity.getApplicationContext(), Tirchhi.class);
        intent.setData(uri);
        holder.activity.startActivity(intent);
        holder.activity.finish();
    }
}
