package com.filter.rosy;

import android.view.View;

/**
 * Shows the row's progress bar when the load starts and hides it on success.
 */
class ViewHolderLoadListener implements c.d.a.l {
    final HardDisk.DiskAdapter holder;
    final HardDisk.DiskAdapter.DiskViewHolder viewHolder;

    ViewHolderLoadListener(HardDisk.DiskAdapter holder, HardDisk.DiskAdapter.DiskViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void a() {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        viewHolder.progressBar.setVisibility(View.GONE);
    }
}
