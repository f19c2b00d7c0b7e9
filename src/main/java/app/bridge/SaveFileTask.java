/*
 * Requests write access to external storage for a save request from the page, then starts the
 * download. JsBridge.onSaveFile posts this task to the UI thread with the url and type. The task
 * keeps both and passes them to DownloadFileCallback, which downloads only if every requested
 * permission was granted. SaveDeniedCallback shows a toast during the explain-reason step.
 */
package app.bridge;

import android.os.Build;

import com.permissionx.guolindev.request.PermissionBuilder;
import com.seldalia.hubaiying.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class SaveFileTask implements Runnable {

    public final JsBridge bridge;
    public final String   url;
    public final String   type;

    public SaveFileTask(JsBridge bridge, String url, String type) {
        this.bridge = bridge;
        this.url = url;
        this.type = type;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        MainActivity activity = bridge.activity;
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        ArrayList list = new ArrayList<>(Arrays.asList(permissions));
        // The single permission is copied through a list into a set, the form the
        // PermissionBuilder constructor takes.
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
        // WRITE_EXTERNAL_STORAGE is not background location, so the background set passed here is
        // empty.
        PermissionBuilder builder = new PermissionBuilder(activity, null, set, requireBackgroundLocation ? Collections.singleton("android.permission.ACCESS_BACKGROUND_LOCATION") : Collections.<String>emptySet());
        builder.onExplainRequestReason(new SaveDeniedCallback(bridge));
        // url and type are passed on unchanged; DownloadFileCallback does the checks on them.
        builder.request(new DownloadFileCallback(bridge, url, type));
    }
}
