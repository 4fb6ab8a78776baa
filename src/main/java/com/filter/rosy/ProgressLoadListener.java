package com.filter.rosy;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows the progress bar when the load fails (onError) and hides it on success.
 */
class ProgressLoadListener implements com.squareup.picasso.Callback {
    final Cabinet.ImagePagerAdapter holder;
    final ProgressBar progressBar  ;

    ProgressLoadListener(Cabinet.ImagePagerAdapter holder, ProgressBar progressBar){
        this.holder = holder;
        this.progressBar = progressBar;
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }
}
