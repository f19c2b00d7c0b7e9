package app.ui.callbacks;

/**
 * Marker type with no methods. The permission callbacks cast it to LocationResultCallback.
 */
public interface PermissionActionHandler
{
}
