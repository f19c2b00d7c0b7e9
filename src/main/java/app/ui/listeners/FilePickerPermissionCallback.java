/*
 * Final step of the image-upload permission request made in MainWebChromeClient.onShowFileChooser:
 * a grant opens the system image picker, and a refusal answers the WebView's pending fileCallback
 * with null.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.MediaStore;

import com.permissionx.guolindev.callback.RequestCallback;
import com.seldalia.hubaiying.MainActivity;

import java.util.List;
import java.util.Objects;

public final class FilePickerPermissionCallback implements RequestCallback
{
    public final MainActivity activity;

    public FilePickerPermissionCallback(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(boolean granted, List list, List list2)
    {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // The picked image returns to MainActivity's onActivityResult with request code 1001; on
        // refusal the null answer frees the WebView to open a chooser again.
        if (granted)
            mainActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1001);
        else
            mainActivity.fileCallback.onReceiveValue(null);
    }
}
