/*
 * Asks for coarse and fine location on the UI thread and tells the page the outcome.
 * JsBridge.onRequestLocation posts this task. It creates one LocationResultCallback and gives it
 * both to the PermissionCancelCallback used for the explain-reason step and to the
 * PermissionResultCallback used for the final result. The page's onRequestLocationResult is
 * reached only through those two wrappers.
 */
package app.bridge;

import android.os.Build;

import com.permissionx.guolindev.request.PermissionBuilder;
import com.seldalia.hubaiying.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.ui.callbacks.PermissionCancelCallback;
import app.ui.callbacks.PermissionResultCallback;

public final class LocationPermissionTask implements Runnable {

    public final JsBridge bridge;

    public LocationPermissionTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        MainActivity activity = bridge.activity;
        // Created before the request so both wrappers share the same handler instance.
        LocationResultCallback resultCallback = new LocationResultCallback(bridge);
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        ArrayList list = new ArrayList<>(Arrays.asList(permissions));
        // Both location permissions go into one set, so they are requested together.
        HashSet set = new HashSet<>(list);
        HashSet<String> wontRequest = new HashSet<>();
        boolean requireBackgroundLocation;
        // Background location gets special handling depending on SDK and target SDK
        if (set.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            int sdkInt = Build.VERSION.SDK_INT;
            int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            if (sdkInt >= 30 && targetSdkVersion >= 30) {
                set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                requireBackgroundLocation = true;
            } else {
                if (sdkInt < 29) {
                    set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                    wontRequest.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
                requireBackgroundLocation = false;
            }
        } else {
            requireBackgroundLocation = false;
        }
        // Neither location permission here is background location, so requireBackgroundLocation
        // stays false and the builder gets an empty background set.
        PermissionBuilder builder = new PermissionBuilder(activity, null, set, requireBackgroundLocation ? Collections.singleton("android.permission.ACCESS_BACKGROUND_LOCATION") : Collections.<String>emptySet());
        builder.onExplainRequestReason(new PermissionCancelCallback(resultCallback));
        builder.request(new PermissionResultCallback(resultCallback));
    }
}
