/*
 * Keeps the editor overlay's alpha in step with a seek bar: progress such as 40 is stored and
 * applied live as 0.4, while filters rerun only when the drag ends.
 */
package com.filter.rosy;

import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorActivity editor;

    AlphaSeekListener(EditorActivity editor){
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.alphaProgress  = i;
        editor.imgMainOverlay.setAlpha(editor.alphaProgress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        editor.applyFilters();
    }
}
