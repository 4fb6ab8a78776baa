/*
 * Dialog click handler for the main screen that takes no action when pressed.
 */
package com.filter.rosy;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity ;

    MainCancelListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


    }
}
