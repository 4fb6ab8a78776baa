/*
 * Handles a tap on an effect tile: it either moves the adapter's selection, tells the listener and
 * refreshes all rows, or reports a repeat tap on the tile that is already selected.
 */
package com.filter.rosy.adapter;

import android.view.View;

import com.filter.rosy.model.FilterItem;

class EffectClickListener implements View.OnClickListener {
    final EffectAdapter adapter;
    final int position;
    final FilterItem item;

    EffectClickListener(EffectAdapter adapter, int position, FilterItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if(adapter.selectedIndex != position){
            adapter.selectedIndex = position;
            // The listener runs before notifyDataSetChanged, while the old highlight is still
            // drawn but selectedIndex already holds the new position.
            adapter.listener.onSelected(position, item);
            adapter.notifyDataSetChanged();
        }
        else{
            // A repeat tap on position 0 does nothing, so onReselected is never called for the
            // first item.
            if(position != 0){
                adapter.listener.onReselected(position);
            }
        }
    }
}
