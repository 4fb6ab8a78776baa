package com.filter.rosy;

import com.appnext.core.callbacks.OnAdError;

/**
 * A failed Appnext load is ignored; the next due ad tries again.
 */
class AdErrorListener implements OnAdError {

    final AdManager helper;

    AdErrorListener(AdManager helper) {
        this.helper = helper;
    }

    /**
     * Empty body: the error text is dropped and no retry is scheduled here.
     */
    @Override
    public void adError(String error) {
    }
}
