/*
 * Opens ScanActivity for a result once the camera permission is granted, and does nothing if any
 * permission was denied. The result comes back to the bridge's activity under request code 1002.
 */
package app.bridge;

import android.content.Intent;

import com.permissionx.guolindev.callback.RequestCallback;
import com.seldalia.hubaiying.scan.ScanActivity;

import java.util.List;

public final class StartScanCallback implements RequestCallback {

    public final JsBridge bridge;

    public StartScanCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onResult(
            boolean allGranted, List grantedList, List deniedList
    ) {
        if (allGranted) {
            bridge.activity.startActivityForResult(new Intent(bridge.activity, ScanActivity.class), 1002);
        }
    }
}
