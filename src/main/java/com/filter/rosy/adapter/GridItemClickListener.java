/*
 * Handles a tap on a grid tile: it reports a rewritten URL to the adapter's listener, then makes
 * that tile the selection and refreshes all rows.
 */
package com.filter.rosy.adapter;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final GridAdapter adapter;
    final int position;
    final String path;

    GridItemClickListener(GridAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // Every occurrence of stringTable[2] in the URL is replaced by stringTable[4] before
        // reporting. Unlike EffectClickListener, this fires on every tap, including a repeat tap
        // on the selected tile.
        adapter.listener.onGridItemSelected(position, path.replace(adapter.displayInfo.stringTable[2], adapter.displayInfo.stringTable[4]));
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
