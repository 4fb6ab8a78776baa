package com.filter.rosy;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Hides the result screen's progress bar on both callbacks, success and onError(), so the spinner never
 * stays visible.
 */
class ResultLoadListener implements Callback {
    final Result result;

    ResultLoadListener(Result result) {
        super();
        this.result = result;
    }

    @Override
    public void onError() {
        // A failed load leaves the image empty, but the wait still ends here.
        this.result.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        this.result.progressBar.setVisibility(View.GONE);
    }
}
