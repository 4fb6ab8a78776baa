/*
 * Closes the splash screen when the dialog button this listener is attached to is pressed.
 */
package com.filter.rosy;

import android.content.DialogInterface;

class SplashDialogListener implements DialogInterface.OnClickListener {
    final Splash splash;

    SplashDialogListener(Splash splash) {
        super();
        this.splash = splash;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.splash.finish();
    }
}
