package com.filter.rosy;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Close events from Appnext need no handling: the cooldown already started when the ad showed.
 */
class AppnextAdClosedListener implements OnAdClosed {

    final AdManager helper;

    AppnextAdClosedListener(AdManager helper) {
        this.helper = helper;
    }

    /**
     * Empty body, so closing changes no AdManager state and resets nothing.
     */
    @Override
    public void onAdClosed() {
    }
}
