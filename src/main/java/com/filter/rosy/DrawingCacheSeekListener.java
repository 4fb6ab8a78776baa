/*
 * Fades the editor's bitmap layer live as the bar moves, so progress 50 gives alpha 0.5, then on
 * release re-captures the frame as the editor bitmap and reruns the filters.
 */
package com.filter.rosy;

import android.widget.SeekBar;

class DrawingCacheSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EditorActivity editor ;

    DrawingCacheSeekListener(EditorActivity editor){
        this.editor = editor;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.imgBitmap.setAlpha(i / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Destroying the old cache first makes getDrawingCache render the frame again, so the
        // stored bitmap carries the new alpha.
        editor.btmp_frame.destroyDrawingCache();
        editor.btmp_frame.setDrawingCacheEnabled(true);
        editor.bitmap = editor.btmp_frame.getDrawingCache();
        editor.applyFilters();
    }

}
