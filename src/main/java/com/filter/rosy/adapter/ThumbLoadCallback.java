/*
 * Picasso callback that hides an effect tile's loading spinner once its thumbnail has loaded.
 */
package com.filter.rosy.adapter;

import android.view.View;

import com.squareup.picasso.Callback;

class ThumbLoadCallback implements Callback {
    final EffectAdapter adapter;
    final EffectAdapter.EffectViewHolder holder;

    ThumbLoadCallback(EffectAdapter adapter, EffectAdapter.EffectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }
}
