package app.ui.callbacks;

/**
 * Takes the outcome of a permission request.
 */
public interface PermissionActionHandler
{
    void onPermissionResult(boolean allGranted);
}
