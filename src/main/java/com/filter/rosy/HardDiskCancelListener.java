/*
 * Dialog click handler tied to the disk screen that performs no action of its own when its button
 * is pressed.
 */
package com.filter.rosy;

import android.content.DialogInterface;

class HardDiskCancelListener implements DialogInterface.OnClickListener {
    final HardDisk hardDisk ;

    HardDiskCancelListener(HardDisk hardDisk){
        this.hardDisk = hardDisk;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
