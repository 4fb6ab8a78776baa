/*
 * Picasso load callback for the main screen whose success and error handlers both do nothing.
 */
package com.filter.rosy;

class MainLoadListener implements com.squareup.picasso.Callback {
    final MainActivity activity;

    MainLoadListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
