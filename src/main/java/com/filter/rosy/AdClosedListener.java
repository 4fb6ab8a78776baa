package com.filter.rosy;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial as soon as one is dismissed, so another is ready.
 */
class AdClosedListener extends AdListener {

    final AdManager helper;
    final Context context;

    AdClosedListener(AdManager helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        helper.loadInterstitialAd(context);
    }
}
