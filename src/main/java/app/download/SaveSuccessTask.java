/*
 * Runs on the main thread after the file is written. Unless the bridge reports the activity
 * unavailable, it dismisses the shared loading dialog, asks the media scanner to index the file
 * through a broadcast and shows a short toast with a fixed message.
 */
package app.download;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.bridge.BridgeCallback;

import java.io.File;

public final class SaveSuccessTask implements Runnable {
    public final DownloadListener listener;
    public final File file;

    public SaveSuccessTask(final DownloadListener listener, final File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public final void run() {
        BridgeCallback callback = (BridgeCallback) listener;
        if (!callback.bridge.isActivityUnavailable()) {
            Dialog dialog = callback.bridge.activity.loadingDialog;
            // SavingTask creates the dialog lazily, so it may still be null here.
            if (dialog != null) {
                dialog.dismiss();
            }
            // Make the saved file visible in the gallery
            callback.bridge.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            Toast.makeText(callback.bridge.activity, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
        }
    }
}
