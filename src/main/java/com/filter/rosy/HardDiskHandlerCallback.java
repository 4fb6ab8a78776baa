/*
 * Refreshes the disk grid when a handler message with code 1 arrives, showing either the grid or
 * the no-data text depending on whether the shared image URL list is empty; other codes are
 * ignored.
 */
package com.filter.rosy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HardDiskHandlerCallback implements Handler.Callback {
    final HardDisk hardDisk;

    HardDiskHandlerCallback(HardDisk hardDisk) {
        this.hardDisk = hardDisk;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            if (this.hardDisk.adManager.imageUrls.size() > 0) {
                // The adapter is created and attached only once; later messages just tell it the
                // list changed.
                if (this.hardDisk.diskAdapter == null) {
                    this.hardDisk.diskAdapter = this.hardDisk.new DiskAdapter();
                    this.hardDisk.diskGrid.setAdapter(this.hardDisk.diskAdapter);
                } else {
                    this.hardDisk.diskAdapter.notifyDataSetChanged();
                }

                this.hardDisk.diskGrid.setVisibility(View.VISIBLE);
                this.hardDisk.noDataText.setVisibility(View.GONE);
            } else {
                this.hardDisk.diskGrid.setVisibility(View.GONE);
                this.hardDisk.noDataText.setVisibility(View.VISIBLE);
            }
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
