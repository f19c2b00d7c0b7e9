/*
 * Shows a toast on the ScanActivity saying storage permission was refused and image picking is
 * unavailable; PickImageClickListener registers it for the explain-reason step of its storage
 * request.
 */
package app.scan;

import app.util.AppUtils;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.seldalia.hubaiying.scan.ScanActivity;

import java.util.List;

public final class StorageDeniedCallback implements ExplainReasonCallback {

    public final ScanActivity activity;

    public StorageDeniedCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExplainReason(ExplainScope report, List deniedList) {
        AppUtils.showToast(activity, "您拒绝了存储权限,选图功能不可用");
    }
}
