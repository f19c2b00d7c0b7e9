/*
 * Bridges PermissionX's final result to a PermissionActionHandler, passing on only whether every
 * requested permission was granted; the granted and denied lists are dropped.
 */
package app.ui.callbacks;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class PermissionResultCallback implements RequestCallback
{
    public final PermissionActionHandler target;

    public PermissionResultCallback(PermissionActionHandler permissionActionHandler)
    {
        this.target = permissionActionHandler;
    }

    /**
     * Forwards only the granted flag.
     */
    @Override
    public final void onResult(boolean granted, List list, List list2)
    {
        this.target.onPermissionResult(granted);
    }
}
