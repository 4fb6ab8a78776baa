// Stand-in for the Appnext SDK, which no registry here serves: callback for when an ad has loaded.
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {

    void adLoaded(String bannerId, AppnextAdCreativeType type);
}
