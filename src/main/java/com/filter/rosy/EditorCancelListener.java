/*
 * Dialog click handler tied to the editor that performs no action of its own when its button is
 * pressed.
 */
package com.filter.rosy;

import android.content.DialogInterface;

class EditorCancelListener implements DialogInterface.OnClickListener {
    final EditorActivity editor ;

    EditorCancelListener(EditorActivity editor){
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
