/*
 * Lets the user peek beneath the edit layers: pressing hides the bitmap, preview and overlay
 * views, and lifting the finger shows them again.
 */
package com.filter.rosy;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {
    final EditorActivity editor;

    HideOnTouchListener(EditorActivity editor){
        this.editor = editor;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            editor.imgBitmap.setVisibility(View.GONE);
            editor.imgShow.setVisibility(View.GONE);
            editor.imgMainOverlay.setVisibility(View.GONE);

        }
        else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {

            editor.imgBitmap.setVisibility(View.VISIBLE);
            editor.imgShow.setVisibility(View.VISIBLE);
            editor.imgMainOverlay.setVisibility(View.VISIBLE);

        }

        // Returning true for every event keeps the gesture here, so the ACTION_UP that follows
        // ACTION_DOWN is delivered and the layers reappear.
        return true;
    }
}
