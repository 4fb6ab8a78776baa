package com.filter.rosy;

import android.content.DialogInterface;

import java.io.File;

/**
 * YES in the delete dialog: deletes the file at the position, drops it from the listing and asks
 * the screen's handler to refresh the grid.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final HardDisk hardDisk;
    final int position;

    ConfirmDeleteListener(HardDisk hardDisk, int position) {
        this.hardDisk = hardDisk;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The path is read here, before remove(position) shifts every later entry down by one.
        new File(hardDisk.adManager.imageUrls.get(position)).delete();
        hardDisk.adManager.imageUrls.remove(position);
        // Message 1 is the grid-refresh request that the class comment describes.
        HardDisk.handler.sendEmptyMessage(1);
    }
}
