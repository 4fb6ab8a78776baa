// Stand-in for the Appnext SDK, which no registry here serves: callback for when an ad was closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
