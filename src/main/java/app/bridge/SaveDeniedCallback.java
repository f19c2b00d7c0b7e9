/*
 * Shows a toast on the bridge's activity saying storage permission was refused and saving is
 * unavailable; SaveFileTask registers it for the explain-reason step.
 */
package app.bridge;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import app.util.AppUtils;

import java.util.List;

public final class SaveDeniedCallback implements ExplainReasonCallback {

    public final JsBridge bridge;

    public SaveDeniedCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onExplainReason(ExplainScope report, List deniedList) {
        AppUtils.showToast(bridge.activity, "您拒绝了存储权限,保存不可用");
    }
}
