/*
 * Click handler on the scan screen that asks for read access to external storage and then opens
 * the gallery picker. It builds the permission set and hands it to a PermissionBuilder on the
 * ScanActivity. It registers StorageDeniedCallback for the explain-reason step and
 * ScanPickImageCallback for the result, which starts the pick.
 */
package app.scan;

import android.os.Build;
import android.view.View;

import com.permissionx.guolindev.request.PermissionBuilder;
import com.seldalia.hubaiying.scan.ScanActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class PickImageClickListener implements View.OnClickListener {

    public final ScanActivity activity;

    public PickImageClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScanActivity activity = this.activity;
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        ArrayList list = new ArrayList<>(Arrays.asList(permissions));
        // The array passes through a list into a set, which is what the builder takes.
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
        // READ_EXTERNAL_STORAGE is not background location, so the check above leaves
        // requireBackgroundLocation false and an empty background set is passed.
        PermissionBuilder builder = new PermissionBuilder(activity, null, set, requireBackgroundLocation ? Collections.singleton("android.permission.ACCESS_BACKGROUND_LOCATION") : Collections.<String>emptySet());
        // The request is built again on every click; this code does not check whether the
        // permission is already held.
        builder.onExplainRequestReason(new StorageDeniedCallback(activity));
        builder.request(new ScanPickImageCallback(activity));
    }
}
