/*
 * Stores the overlay opacity as the raw slider progress with no live preview; the new value takes
 * effect only when the drag ends and the filters are reapplied.
 */
package com.filter.rosy;

import android.widget.SeekBar;

class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorActivity editor;

    ValueSeekListener(EditorActivity editor){
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.overlayOpacity = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        editor.applyFilters();
    }
}
