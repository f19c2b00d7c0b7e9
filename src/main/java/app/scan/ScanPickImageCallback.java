/*
 * Once read-storage permission is granted, opens the system picker for images in external media.
 * The chosen Uri returns to ScanActivity under request code 1001, and nothing happens if any
 * permission was denied.
 */
package app.scan;

import android.content.Intent;
import android.provider.MediaStore;

import com.permissionx.guolindev.callback.RequestCallback;
import com.seldalia.hubaiying.scan.ScanActivity;

import java.util.List;

public final class ScanPickImageCallback implements RequestCallback {

    public final ScanActivity activity;

    public ScanPickImageCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(
            boolean allGranted, List grantedList, List deniedList
    ) {
        if (allGranted) {
            activity.startActivityForResult(new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1001);
        }
    }
}
