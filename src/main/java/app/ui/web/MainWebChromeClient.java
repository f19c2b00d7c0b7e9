/*
 * Chrome client for MainActivity's WebView that handles three kinds of page request: geolocation,
 * full-screen custom views and file choosing. Geolocation is answered through an AlertDialog, and
 * full screen swaps webView for frameContainer and flips orientation. An image chooser stores the
 * WebView's callback in activity.fileCallback before a PermissionX storage request whose callbacks
 * decide what happens next. All four entry points first check isActivityUnusable, because each one
 * touches the activity's views or starts dialogs and requests on it.
 */
package app.ui.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.listeners.FilePickerPermissionCallback;
import app.ui.listeners.StorageDeniedCallback;

import com.permissionx.guolindev.request.PermissionBuilder;
import com.seldalia.hubaiying.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public class MainWebChromeClient extends WebChromeClient
{
    public MainActivity activity;

    public MainWebChromeClient(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    /**
     * True when there is no activity or it is finishing; in both cases dialogs, view changes and
     * permission requests on it are skipped.
     */
    public final boolean isActivityUnusable()
    {
        MainActivity mainActivity = this.activity;
        return mainActivity == null || mainActivity.isFinishing();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String str, final GeolocationPermissions.Callback callback)
    {
        if (isActivityUnusable())
        {
            // Denying with retain false answers the pending request without remembering a
            // decision, so the page can ask again later.
            callback.invoke(str, false, false);
            return;
        }
        new AlertDialog.Builder(this.activity)
                .setMessage(str + " \u60f3\u8981\u83b7\u53d6\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f")
                .setPositiveButton("\u5141\u8bb8", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        callback.invoke(str, true, false);
                    }
                })
                .setNegativeButton("\u62d2\u7edd", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        callback.invoke(str, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    // Back or an outside tap cancels the dialog; treating that as a refusal keeps
                    // the WebView's callback from being left unanswered.
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        callback.invoke(str, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onHideCustomView()
    {
        if (isActivityUnusable())
            return;
        // onShowCustomView toggles orientation too, so leaving full screen flips it back only when
        // both calls get past the guard.
        activity.toggleOrientation();
        activity.webView.setVisibility(View.VISIBLE);
        activity.frameContainer.setVisibility(View.GONE);
        // Removes the view added in onShowCustomView so the container is empty for the next
        // full-screen view.
        activity.frameContainer.removeAllViews();
        super.onHideCustomView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback)
    {
        if (isActivityUnusable())
            return;
        activity.toggleOrientation();
        activity.webView.setVisibility(View.GONE);
        activity.frameContainer.setVisibility(View.VISIBLE);
        // customViewCallback goes only to super, so leaving full screen depends on the WebView
        // calling onHideCustomView.
        activity.frameContainer.addView(view);
        super.onShowCustomView(view, customViewCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams)
    {
        // Returning false tells the WebView that no chooser will answer, and the previous
        // fileCallback stays in place.
        if (isActivityUnusable())
            return false;
        // Stored before branching so FilePickerPermissionCallback can answer this same callback
        // later.
        this.activity.fileCallback = valueCallback;
        if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].contains("image"))
        {
            MainActivity mainActivity = this.activity;
            Objects.requireNonNull(mainActivity);
            String[] permissionArray = {"android.permission.READ_EXTERNAL_STORAGE"};
            ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(permissionArray));
            HashSet<String> normalPermissions = new HashSet<>(permissionList);
            HashSet<String> skippedPermissions = new HashSet<>();
            boolean requestBackgroundLocation;
            // Background location is taken out of the normal set depending on the SDK and target versions
            if (normalPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION"))
            {
                int sdkInt = Build.VERSION.SDK_INT;
                int targetSdkVersion = mainActivity.getApplicationInfo().targetSdkVersion;
                // For example, SDK 30 with target 30 moves the permission to the background set,
                // SDK 29 leaves it in the normal set, and SDK 28 moves it to skippedPermissions.
                if (sdkInt >= 30 && targetSdkVersion >= 30)
                {
                    normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                    requestBackgroundLocation = true;
                }
                else
                {
                    if (sdkInt < 29)
                    {
                        normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                        skippedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                    }
                    requestBackgroundLocation = false;
                }
            }
            else
                requestBackgroundLocation = false;
            // Only READ_EXTERNAL_STORAGE reaches the builder here. StorageDeniedCallback explains a
            // denial before request receives FilePickerPermissionCallback.
            PermissionBuilder builder = new PermissionBuilder(mainActivity, null, normalPermissions, requestBackgroundLocation ? Collections.singleton("android.permission.ACCESS_BACKGROUND_LOCATION") : Collections.<String>emptySet());
            builder.onExplainRequestReason(new StorageDeniedCallback(mainActivity));
            builder.request(new FilePickerPermissionCallback(mainActivity));
        }
        else
            valueCallback.onReceiveValue(null);
        // Returning true means the WebView waits until fileCallback is invoked; a request for
        // anything but images is answered with null at once.
        return true;
    }
}
