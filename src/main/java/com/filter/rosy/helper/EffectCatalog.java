package com.filter.rosy.helper;

import com.filter.rosy.gpu.effect.FilterType;

/**
 * The effect list of the Effects tab, in display order; the first is the untouched photo.
 */
public class EffectCatalog {
    /**
     * Follows values() order, so position 0 is NORMAL and there are eight entries.
     */
    public static final FilterType[] filterTypes = FilterType.values();
}
