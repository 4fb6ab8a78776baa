package com.filter.rosy.gpu.effect;

/**
 * The effects the editor offers; NORMAL leaves the photo as it is.
 */
public enum FilterType {
    /**
     * Order matters: EffectCatalog lists values() in this order, with NORMAL first.
     */
    NORMAL, SEPIA, GRAYSCALE, INVERT, SKETCH, TOON, POSTERIZE, EMBOSS
}
