/*
 * Dialog click handler that closes the main screen by finishing MainActivity when its button is
 * pressed.
 */
package com.filter.rosy;

import android.content.DialogInterface;

class MainExitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        activity.finish();
    }
}
