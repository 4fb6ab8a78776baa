package com.filter.rosy;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of a native ad need no handling.
 */
class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    final AdManager helper;

    /**
     * Overrides no callback, so every video event gets the base-class handling.
     */
    VideoLifecycleListener(AdManager helper) {
        this.helper = helper;
    }
}
