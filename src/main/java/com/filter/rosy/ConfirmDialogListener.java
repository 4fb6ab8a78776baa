/*
 * Handles the dialog's confirm button by first giving a final-point ad a chance through
 * showAdIfDue and then calling resetAllFilters.
 */
package com.filter.rosy;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final EditorActivity editor;


    ConfirmDialogListener(EditorActivity editor){
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        editor.settings.showAdIfDue(editor.getApplicationContext(), true);
        editor.resetAllFilters();
    }


}
