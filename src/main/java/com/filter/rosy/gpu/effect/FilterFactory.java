/*
 * Maps each editor effect type to a newly created GPUImage filter, so no two calls return the same
 * filter instance.
 */
package com.filter.rosy.gpu.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

/**
 * Builds the GPUImage filter of an effect; NORMAL gets the plain pass-through filter.
 */
public class FilterFactory {

    public static GPUImageFilter createFilter(FilterType type, Context context) {
        // For example, createFilter(SEPIA, ctx) returns a new GPUImageSepiaToneFilter.
        switch (type) {
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case INVERT:
                return new GPUImageColorInvertFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case TOON:
                return new GPUImageToonFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case EMBOSS:
                return new GPUImageEmbossFilter();
            // NORMAL has no case of its own and lands here, getting the base GPUImageFilter, which
            // draws the image unchanged. Any constant added to FilterType without a case would
            // land here too.
            default:
                return new GPUImageFilter();
        }
    }
}
