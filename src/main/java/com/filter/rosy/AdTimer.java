package com.filter.rosy;

import android.os.CountDownTimer;

/**
 * Re-enables ads once the countdown ends; ticks do nothing.
 */
class AdTimer extends CountDownTimer {

    final AdManager helper;

    AdTimer(AdManager helper, long millis, long step) {
        super(millis, step);
        this.helper = helper;

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Gate flag checked elsewhere by AdManager before showing another ad.
        helper.adsEnabled = true;
    }
}
