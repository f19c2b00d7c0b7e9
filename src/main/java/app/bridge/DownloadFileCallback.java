/*
 * Handles the storage-permission result for a save request from the page. When everything is
 * granted and url and type are both non-empty, it picks a file name and posts a SavingTask to the
 * main looper. It then enqueues a fetch of the url, handing the save path, file name and a
 * BridgeCallback to DownloadCallback.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.download.ApiClient;
import app.download.DownloadCallback;
import app.download.SavingTask;
import app.download.StorageConfig;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class DownloadFileCallback implements RequestCallback {

    public final JsBridge bridge;
    public final String   url;
    public final String   type;

    public DownloadFileCallback(JsBridge bridge, String url, String type) {
        this.bridge = bridge;
        this.url = url;
        this.type = type;
    }

    @Override
    public final void onResult(
            boolean allGranted, List grantedList, List deniedList
    ) {
        if (allGranted && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(type)) {
            String fileName = null;
            // Only type "0" yields a name: the current millisecond time plus ".jpg". Any other
            // type leaves it null, so nothing is downloaded.
            if (type.equals("0")) {
                fileName = System.currentTimeMillis() + ".jpg";
            }
            if (!TextUtils.isEmpty(fileName)) {
                String dir = StorageConfig.savePath;
                BridgeCallback listener = new BridgeCallback(bridge, 0);
                // Only urls starting with http are fetched; others are ignored.
                if (url != null && url.startsWith("http")) {
                    new Handler(Looper.getMainLooper()).post(new SavingTask(listener));
                    ApiClient.service.fetchPage(url).enqueue(new DownloadCallback(dir, fileName, listener));
                }
            }
        }
    }
}
