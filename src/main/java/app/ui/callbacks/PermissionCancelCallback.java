package app.ui.callbacks;

import app.bridge.LocationResultCallback;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class PermissionCancelCallback implements ExplainReasonCallback
{
    public final PermissionActionHandler target;

    public PermissionCancelCallback(PermissionActionHandler permissionActionHandler)
    {
        this.target = permissionActionHandler;
    }

    /**
     * Reports denial as false. The cast throws unless target is a LocationResultCallback.
     */
    @Override
    public final void onExplainReason(ExplainScope scope, List list)
    {
        ((LocationResultCallback)this.target).onPermissionResult(false);
    }
}
