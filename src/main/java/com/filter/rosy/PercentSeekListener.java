/*
 * Tracks the vignette slider: progress is stored and shown unchanged as a percentage, so 30 reads
 * "30%", and filters are reapplied only when the drag ends.
 */
package com.filter.rosy;

import android.widget.SeekBar;

class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorActivity editor;

    PercentSeekListener(EditorActivity editor){
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.vignetteProgress = i;
        editor.vignetteValue.setText(editor.vignetteProgress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        editor.applyFilters();
    }
}
