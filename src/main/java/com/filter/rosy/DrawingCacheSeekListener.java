package com.filter.rosy;

import android.widget.SeekBar;

/**
 * Fades the filtered layer live. On release it snapshots the composed frame as the new current
 * bitmap.
 */
class DrawingCacheSeekListener implements SeekBar.OnSeekBarChangeListener {

    final OyeO editor ;

    DrawingCacheSeekListener(OyeO editor){
        this.editor = editor;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.filteredImage.setAlpha(i/ (float) 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The old cache is destroyed first; otherwise getDrawingCache could return the stale
        // snapshot.
        editor.bitmapFrame.destroyDrawingCache();
        editor.bitmapFrame.setDrawingCacheEnabled(true);
        editor.currentBitmap = editor.bitmapFrame.getDrawingCache();
        editor.applyFilters();
    }

}
