// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner size that picks its height from the display.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }

    /** 32dp on displays up to 400dp high, 50dp up to 720dp, 90dp above, in pixels. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float heightDp = metrics.heightPixels / metrics.density;
        int bannerDp;
        if (heightDp <= 400) {
            bannerDp = 32;
        } else if (heightDp <= 720) {
            bannerDp = 50;
        } else {
            bannerDp = 90;
        }
        return Math.round(bannerDp * metrics.density);
    }
}
