/*
 * Opens the Cabinet screen for the clicked row, passing the captured adapter position under the
 * "INDEX" extra; the disk screen stays on the back stack.
 */
package com.filter.rosy;

import android.content.Intent;
import android.view.View;

class OpenCabinetClickListener implements View.OnClickListener {
    final HardDisk.DiskAdapter adapter;
    final int position;

    OpenCabinetClickListener(HardDisk.DiskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.hardDisk, Cabinet.class);
        intent.putExtra("INDEX", position);

        adapter.hardDisk.startActivity(intent);
    }
}
