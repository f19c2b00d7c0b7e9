package app.ui.callbacks;

import app.bridge.LocationResultCallback;

import java.util.List;

public final class PermissionResultCallback implements c.h.a.a.b_2
{
    public final PermissionActionHandler target;

    public PermissionResultCallback(PermissionActionHandler permissionActionHandler)
    {
        this.target = permissionActionHandler;
    }

    /**
     * Forwards only the granted flag. The cast fails unless target is a LocationResultCallback.
     */
    @Override
    public final void a(boolean granted, List list, List list2)
    {
        ((LocationResultCallback)this.target).onPermissionResult(granted);
    }
}
