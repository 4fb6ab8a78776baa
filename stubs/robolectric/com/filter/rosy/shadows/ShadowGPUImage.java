// Stand-in for the GPU under Robolectric (which runs no OpenGL ES): a shadow of GPUImage that
// reports OpenGL ES 2 support and replaces the rendering step with a plain copy of the bitmap.
package com.filter.rosy.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    /** Shadows the private check so that the real constructor goes on. */
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    /** Returns a mutable copy of the bitmap, of the same size, instead of rendering it. */
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        // recycle is ignored; the real one recycles the input.
        return bitmap.copy(config, true);
    }
}
