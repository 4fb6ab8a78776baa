package com.filter.rosy;

import com.appnext.core.callbacks.OnAdClicked;

/**
 * Click events from Appnext need no handling.
 */
class AdClickedListener implements OnAdClicked {

    /**
     * The manager that created this listener; the empty callback below never reads it.
     */
    final AdManager helper;

    AdClickedListener(AdManager helper) {
        this.helper = helper;
    }

    /**
     * Empty body, so a click changes no AdManager state.
     */
    @Override
    public void adClicked() {
    }
}
