/*
 * Shows the shared loading dialog with a fixed message. It creates the dialog on first use and
 * stores it on the MainActivity, so the success and failure tasks dismiss the same instance.
 */
package app.download;

import android.app.Activity;

import app.bridge.BridgeCallback;
import app.dialog.LoadingDialog;

import com.seldalia.hubaiying.MainActivity;

public final class SavingTask implements Runnable {
    public final DownloadListener listener;

    public SavingTask(final DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BridgeCallback callback = (BridgeCallback) listener;
        if (!callback.bridge.isActivityUnavailable()) {
            MainActivity mainActivity = callback.bridge.activity;
            if (mainActivity.loadingDialog == null) {
                mainActivity.loadingDialog = new LoadingDialog(mainActivity.activity);
            }
            mainActivity.loadingDialog.messageView.setText("\u4fdd\u5b58\u4e2d");
            LoadingDialog dialog = mainActivity.loadingDialog;
            Activity owner = dialog.activity;
            // Skips show when the owning activity is missing or finishing, or the dialog is
            // already up.
            if (owner != null && !owner.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
