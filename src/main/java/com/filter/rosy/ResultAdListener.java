package com.filter.rosy;

import android.view.View;

import c.d.a.l;

/**
 * Hides the result screen's progress bar on both callbacks, success and a(), so the spinner never
 * stays visible.
 */
class ResultAdListener implements l {
    final Result result;

    ResultAdListener(Result result) {
        super();
        this.result = result;
    }

    @Override
    public void a() {
        this.result.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        this.result.progressBar.setVisibility(View.GONE);
    }
}
