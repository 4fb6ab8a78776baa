// Stand-in for the Google Mobile Ads SDK, which no registry here serves: ad events, each empty until overridden.
package com.google.android.gms.ads;

public class AdListener {

    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
