package com.filter.rosy;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Close events from Appnext need no handling: the cooldown already started when the ad showed.
 */
class AdClosedListener2 implements OnAdClosed {

    final AdManager helper;

    AdClosedListener2(AdManager helper) {
        this.helper = helper;
    }

    @Override
    public void onAdClosed() {
    }
}
