package com.filter.rosy;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the edited layers while the finger is down to reveal the image beneath them, and restores
 * them on release.
 */
class HideOnTouchListener implements View.OnTouchListener {
    final OyeO editor;

    HideOnTouchListener(OyeO editor){
        this.editor = editor;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            editor.filteredImage.setVisibility(View.GONE);
            editor.previewView.setVisibility(View.GONE);
            editor.overlayImage.setVisibility(View.GONE);

        }
        else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {

            editor.filteredImage.setVisibility(View.VISIBLE);
            editor.previewView.setVisibility(View.VISIBLE);
            editor.overlayImage.setVisibility(View.VISIBLE);

        }

        // Consumes every event so that ACTION_UP is received after ACTION_DOWN.
        return true;
    }
}
