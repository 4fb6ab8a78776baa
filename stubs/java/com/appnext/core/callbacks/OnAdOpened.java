// Stand-in for the Appnext SDK, which no registry here serves: callback for when an ad was opened.
package com.appnext.core.callbacks;

public interface OnAdOpened {

    void adOpened();
}
