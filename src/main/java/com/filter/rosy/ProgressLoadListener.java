package com.filter.rosy;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows the progress bar when loading starts (a) and hides it on success. Nothing here hides the
 * bar after a failure.
 */
class ProgressLoadListener implements c.d.a.l {
    final Cabinet.ImagePagerAdapter holder;
    final ProgressBar progressBar  ;

    ProgressLoadListener(Cabinet.ImagePagerAdapter holder, ProgressBar progressBar){
        this.holder = holder;
        this.progressBar = progressBar;
    }

    @Override
    public void a() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }
}
