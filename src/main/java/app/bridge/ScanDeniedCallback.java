/*
 * Shows a toast on the bridge's activity saying the camera permission was refused and scanning is
 * unavailable; CameraPermissionTask registers it for the explain-reason step.
 */
package app.bridge;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import app.util.AppUtils;

import java.util.List;

public final class ScanDeniedCallback implements ExplainReasonCallback {

    public final JsBridge bridge;

    public ScanDeniedCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onExplainReason(ExplainScope report, List deniedList) {
        AppUtils.showToast(bridge.activity, "您拒绝了扫码权限,扫码不可用");
    }
}
