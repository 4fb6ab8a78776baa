// Stand-in for the Appnext SDK, which no registry here serves: callback for when an ad failed.
package com.appnext.core.callbacks;

public interface OnAdError {

    void adError(String error);
}
