/*
 * Handles a tap on a jpg grid tile: it reports a rewritten URL to the listener, then selects the
 * tile and refreshes all rows.
 */
package com.filter.rosy.adapter;

import android.view.View;

class JpgItemClickListener implements View.OnClickListener {
    final JpgGridAdapter adapter;
    final int position;
    final String path;

    JpgItemClickListener(JpgGridAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // Replaces every stringTable[5] occurrence in the URL with stringTable[3]. It fires on
        // every tap, including a repeat tap on the selected tile.
        adapter.listener.onJpgItemSelected(position, path.replace(adapter.displayInfo.stringTable[5], adapter.displayInfo.stringTable[3]));
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
