/*
 * Requests the camera permission on the UI thread and, once it is granted, opens the scanner.
 * JsBridge.onStartScanCode posts this task. The task builds the permission set and hands it to a
 * PermissionBuilder on the bridge's activity. It registers ScanDeniedCallback for the
 * explain-reason step and StartScanCallback for the final result.
 */
package app.bridge;

import android.os.Build;

import com.permissionx.guolindev.request.PermissionBuilder;
import com.seldalia.hubaiying.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class CameraPermissionTask implements Runnable {

    public final JsBridge bridge;

    public CameraPermissionTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        MainActivity activity = bridge.activity;
        String[] permissions = {"android.permission.CAMERA"};
        ArrayList list = new ArrayList<>(Arrays.asList(permissions));
        // The array goes through a list into a set, so the builder gets the permissions without
        // duplicates.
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
        // With only CAMERA in the set, the background check takes the else path, so
        // requireBackgroundLocation is false and the fourth argument is an empty set.
        PermissionBuilder builder = new PermissionBuilder(activity, null, set, requireBackgroundLocation ? Collections.singleton("android.permission.ACCESS_BACKGROUND_LOCATION") : Collections.<String>emptySet());
        builder.onExplainRequestReason(new ScanDeniedCallback(bridge));
        builder.request(new StartScanCallback(bridge));
    }
}
