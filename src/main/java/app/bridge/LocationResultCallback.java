/*
 * Reports a location permission result to the page by evaluating onRequestLocationResult, passing
 * '1' when all were granted and '0' otherwise.
 */
package app.bridge;

import android.webkit.WebView;

import com.seldalia.hubaiying.MainActivity;

import app.ui.callbacks.PermissionActionHandler;

public final class LocationResultCallback implements PermissionActionHandler {

    public final JsBridge bridge;

    public LocationResultCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onPermissionResult(boolean allGranted) {
        MainActivity activity = this.bridge.activity;
        // Does nothing if the activity or its WebView is gone, so late results are dropped.
        if (activity != null) {
            WebView webView = activity.webView;
            if (webView != null) {
                webView.evaluateJavascript("javascript:onRequestLocationResult('"
                        + (allGranted ? '1' : '0') + "')", null);
            }
        }
    }
}
