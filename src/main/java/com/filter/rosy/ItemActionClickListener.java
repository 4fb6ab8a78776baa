/*
 * Asks the disk screen to confirm deletion of the item at the position captured when the row was
 * bound.
 */
package com.filter.rosy;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final HardDisk.DiskAdapter adapter;
    final int position;

    ItemActionClickListener(HardDisk.DiskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.hardDisk.confirmDelete(position );
    }
}
