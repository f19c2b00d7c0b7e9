package app.ui.callbacks;

import app.bridge.LocationResultCallback;

import java.util.List;

public final class PermissionCancelCallback implements c.h.a.a.a_2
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
    public final void a(c.h.a.b.c_2 scope, List list)
    {
        ((LocationResultCallback)this.target).onPermissionResult(false);
    }
}
