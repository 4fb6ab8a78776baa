package com.filter.rosy;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps the loaded native ad for the next populateNativeAd.
 */
class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdManager helper;

    NativeAdLoadedListener(AdManager helper) {
        this.helper = helper;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Replaces any ad held earlier; populateNativeAd reads this field on its next call.
        helper.nativeAd = ad;
    }
}
