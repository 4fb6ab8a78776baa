package com.filter.rosy;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion callback for a media scan. It keeps the task it was created for.
 */
class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final EditorActivity.SaveImage task;

    ScanListener(EditorActivity.SaveImage task) {
        super();
        this.task = task;
    }

    // Nothing to do once the scan has finished.
    public void onScanCompleted(String path, Uri uri) {
    }
}
