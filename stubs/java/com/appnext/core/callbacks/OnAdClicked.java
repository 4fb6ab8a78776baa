// Stand-in for the Appnext SDK, which no registry here serves: callback for when an ad was clicked.
package com.appnext.core.callbacks;

public interface OnAdClicked {

    void adClicked();
}
