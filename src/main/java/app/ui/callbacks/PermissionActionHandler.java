package app.ui.callbacks;

/**
 * Takes the outcome of a permission request. The permission callbacks cast it to LocationResultCallback.
 */
public interface PermissionActionHandler
{
    void onPermissionResult(boolean allGranted);
}
