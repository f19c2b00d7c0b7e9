/*
 * DownloadListener holding the JsBridge, created by DownloadFileCallback for each file download it
 * starts.
 */
package app.bridge;

import app.download.DownloadListener;

public class BridgeCallback implements DownloadListener {

    public final JsBridge bridge;

    public BridgeCallback(JsBridge bridge, int kind) {
        this.bridge = bridge;
    }
}
