/*
 * Countdown that gives the editor's image load a deadline; if nothing has loaded when it ends, the
 * editor is dismissed and a connection hint is shown.
 */
package com.filter.rosy;

import android.os.CountDownTimer;
import android.widget.Toast;

class LoadTimeoutTimer extends CountDownTimer {
    final EditorActivity editor;

    LoadTimeoutTimer(EditorActivity editor, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.editor = editor;
    }
    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // A load that finished earlier makes this a no-op.
        if(!editor.imageLoaded){
            editor.dismiss();
            Toast.makeText(editor, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
