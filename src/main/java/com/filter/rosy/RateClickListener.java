package com.filter.rosy;

import android.content.DialogInterface;

/**
 * RATE in the exit dialog opens the store page, as the home screen's rate button does.
 */
class RateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reuses the home screen's click handler, so both paths share one store-opening route.
        activity.onClick(activity.rateBtn);
    }
}
