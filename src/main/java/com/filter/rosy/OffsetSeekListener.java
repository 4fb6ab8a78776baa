/*
 * Tracks the exposure slider: progress is stored and shown shifted by 50, so 50 reads "0%", 20
 * reads "-30%" and 75 reads "25%"; filters rerun only on release.
 */
package com.filter.rosy;

import android.widget.SeekBar;

class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorActivity editor;

    OffsetSeekListener(EditorActivity editor){
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        editor.exposureProgress = i;
        editor.exposureValue.setText(editor.exposureProgress - 50 + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        editor.applyFilters();
    }
}
