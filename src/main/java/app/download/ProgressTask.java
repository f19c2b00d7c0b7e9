/*
 * Carries one download progress update, posted from the download thread to the main thread.
 */
package app.download;

import app.bridge.BridgeCallback;

import java.util.Objects;

public final class ProgressTask implements Runnable {
    public final DownloadListener listener;
    public final long bytesRead;
    public final long totalBytes;
    public final int percent;

    public ProgressTask(final DownloadListener listener, final long done, final long total, final int percent) {
        this.listener = listener;
        this.bytesRead = done;
        this.totalBytes = total;
        this.percent = percent;
    }

    @Override
    public final void run() {
        // The cast makes a listener that is not a BridgeCallback throw ClassCastException, and a
        // null one throw NullPointerException.
        Objects.requireNonNull((BridgeCallback) listener);
    }
}
