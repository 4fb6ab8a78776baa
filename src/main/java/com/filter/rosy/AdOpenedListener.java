package com.filter.rosy;

import com.appnext.core.callbacks.OnAdOpened;

/**
 * Open events from Appnext need no handling.
 */
class AdOpenedListener implements OnAdOpened {

    final AdManager helper;

    AdOpenedListener(AdManager helper) {
        this.helper = helper;
    }

    @Override
    public void adOpened() {
    }
}
