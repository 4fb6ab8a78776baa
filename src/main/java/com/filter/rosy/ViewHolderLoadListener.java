package com.filter.rosy;

import android.view.View;

/**
 * Shows the row's progress bar when the load fails and hides it on success.
 */
class ViewHolderLoadListener implements com.squareup.picasso.Callback {
    final HardDisk.DiskAdapter holder;
    final HardDisk.DiskAdapter.DiskViewHolder viewHolder;

    ViewHolderLoadListener(HardDisk.DiskAdapter holder, HardDisk.DiskAdapter.DiskViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError() {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        viewHolder.progressBar.setVisibility(View.GONE);
    }
}
