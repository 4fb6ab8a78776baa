package com.filter.rosy;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Shows the Appnext ad the moment it loads and restarts the delay before the next one.
 */
class AdLoadedListener implements OnAdLoaded {

    final AdManager helper;

    AdLoadedListener(AdManager helper) {
        this.helper = helper;
    }

    @Override
    public void adLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {
        helper.appnextAd.showAd();
        helper.restartTimer();

    }
}
