/*
 * Empty marker type; the save and progress tasks cast it to BridgeCallback.
 */
package app.download;

public interface DownloadListener {
}
