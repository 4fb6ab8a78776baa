/*
 * Fires on the Timer's background thread and passes the timeout work to the splash screen's UI
 * thread.
 */
package com.filter.rosy;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final Splash splash;

    SplashTimerTask(Splash splash) {
        super();
        this.splash = splash;
    }

    public void run() {
        this.splash.runOnUiThread(new SplashTimeoutTask(this));
    }
}
