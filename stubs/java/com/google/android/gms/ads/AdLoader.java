// Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads one plain native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    /** Hands a plain native ad to the native ad listener, posted on the main looper. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(new PlainNativeAd());
            }
        });
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is kept for build, and loadAd hands it the fixed PlainNativeAd on the main
         * looper. In the SDK, a native ad is requested for the ad unit id and the load can fail.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * The AdListener is dropped, so no failure or other ad event ever reaches it. In the SDK,
         * this listener is told when a load fails.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener);
        }
    }

    private static class PlainNativeAd extends UnifiedNativeAd {

        private final MediaContent mediaContent = new MediaContent();
        private final VideoController videoController = new VideoController();
        private final Image icon = new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.GRAY);
            }
        };

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "An ad.";
        }

        @Override
        public String getCallToAction() {
            return "Install";
        }

        @Override
        public Image getIcon() {
            return icon;
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return 4.0;
        }

        @Override
        public String getAdvertiser() {
            return null;
        }

        @Override
        public String getStore() {
            return null;
        }

        @Override
        public MediaContent getMediaContent() {
            return mediaContent;
        }

        @Override
        public VideoController getVideoController() {
            return videoController;
        }
    }
}
