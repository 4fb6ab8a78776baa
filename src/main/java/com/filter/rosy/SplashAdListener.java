/*
 * When the splash interstitial loads and the splash is still open, cancels the splash timeout,
 * continues through startOrShowError, shows the ad if it is ready, and restarts the manager's
 * timer.
 */
package com.filter.rosy;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

class SplashAdListener extends com.filter.rosy.ads.AdLoadListener {
    final InterstitialAd interstitialAd;
    final Splash splash;

    SplashAdListener(Splash splash, Context context, InterstitialAd interstitialAd) {
        super(context);
        this.splash = splash;
        this.interstitialAd = interstitialAd;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded() {
        super.onAdLoaded();

        try {
            // Cancelling first keeps a timeout that has not yet fired from also calling
            // startOrShowError; any exception here is ignored.
            if (!this.splash.isFinishing()) {
                if (this.splash.timer != null) {
                    this.splash.timer.cancel();
                }

                this.splash.startOrShowError();
                if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                }

                this.splash.manager.restartTimer();
            }

        } catch (Exception e) {
        }
    }
}
