package com.filter.rosy.gpu.effect;

import android.content.Context;

/**
 * The context of the open editor, for filter code that needs one.
 */
public class ContextHolder {
    /**
     * Static, so it outlives screens unless reassigned; it is null until set.
     */
    public static Context context;
}
