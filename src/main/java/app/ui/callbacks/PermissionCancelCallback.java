/*
 * Bridges PermissionX's explain-reason step to a PermissionActionHandler: whenever the library
 * asks for a rationale, the handler is told false at once and the scope is left unused, so no
 * rationale dialog is shown from here.
 */
package app.ui.callbacks;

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
     * Reports denial as false.
     */
    @Override
    public final void onExplainReason(ExplainScope scope, List list)
    {
        this.target.onPermissionResult(false);
    }
}
