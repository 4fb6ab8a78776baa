package com.filter.rosy.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base ad listener of the screens that request their own ads; it keeps the requesting context.
 */
public class AdLoadListener extends AdListener {
    /**
     * Held for subclasses to reach the screen that asked for ads.
     */
    protected final Context context;

    public AdLoadListener(Context context) {
        this.context = context;
    }
}
