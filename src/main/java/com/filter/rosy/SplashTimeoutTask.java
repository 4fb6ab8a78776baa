/*
 * Runs on the UI thread when the splash timeout fires: stops the timer, then calls
 * startOrShowError.
 */
package com.filter.rosy;

class SplashTimeoutTask implements Runnable {
    final SplashTimerTask timerTask;

    SplashTimeoutTask(SplashTimerTask timerTask) {
        super();
        this.timerTask = timerTask;
    }

    public void run() {
        this.timerTask.splash.timer.cancel();
        this.timerTask.splash.startOrShowError();
    }
}
