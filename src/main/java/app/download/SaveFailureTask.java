/*
 * Runs on the main thread after a failed call or save. Unless the bridge reports the activity
 * unavailable, it dismisses the shared loading dialog if one exists and shows a short toast with a
 * fixed message.
 */
package app.download;

import android.app.Dialog;
import android.widget.Toast;

import app.bridge.BridgeCallback;

public final class SaveFailureTask implements Runnable {
    public final DownloadListener listener;

    public SaveFailureTask(final DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BridgeCallback callback = (BridgeCallback) listener;
        if (!callback.bridge.isActivityUnavailable()) {
            Dialog dialog = callback.bridge.activity.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(callback.bridge.activity, "\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }
}
