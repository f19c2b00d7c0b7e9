/*
 * PermissionX explain-reason callback used for the storage request in MainWebChromeClient. It
 * shows a fixed toast through AppUtils.showToast and leaves the ExplainScope unused, so no
 * rationale dialog or second request is started from here.
 */
package app.ui.listeners;

import app.util.AppUtils;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.seldalia.hubaiying.MainActivity;

import java.util.List;
import java.util.Objects;

public final class StorageDeniedCallback implements ExplainReasonCallback
{
    public final MainActivity activity;

    public StorageDeniedCallback(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List list)
    {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        AppUtils.showToast(mainActivity, "\u60a8\u62d2\u7edd\u4e86\u5b58\u50a8\u6743\u9650,\u4e0a\u4f20\u529f\u80fd\u4e0d\u53ef\u7528");
    }
}
