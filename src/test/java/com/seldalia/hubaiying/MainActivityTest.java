/*
 * Robolectric tests of MainActivity's WebView host: first load, link interception, back handling
 * and the exit dialog, image upload through the file chooser with and without storage permission,
 * full-screen video, and the geolocation prompt. Each test opens its own MainActivity through
 * openMainActivity, then drives the WebViewClient and WebChromeClient the activity installed and
 * reads the results back through shadows.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShopTestSupport {

    @Test
    public void loadsTheShopAndBackGoesBackThenAsksBeforeExit() {
        MainActivity main = openMainActivity();
        ShadowWebView web = shadowOf(main.webView);
        assertEquals("https://shop.example/webpage/", web.getLastLoadedUrl());
        WebViewClient client = web.getWebViewClient();
        // A tel: link is expected to be taken over by the app (true), while an https page stays in
        // the WebView (false).
        assertTrue(client.shouldOverrideUrlLoading(main.webView, "tel:10086"));
        assertFalse(client.shouldOverrideUrlLoading(main.webView, "https://shop.example/goods"));

        // With page history the back key only navigates the page: one goBack call and no dialog.
        web.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Without history the same key opens the exit confirmation, whose message is checked word
        // for word.
        web.setCanGoBack(false);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出应用？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A button click dismisses the dialog through a posted message, so the main looper is run
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // Still no history, so back shows a fresh confirmation, and confirming it finishes the
        // activity.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void grantedImageUploadHandsThePickedImageToThePage() {
        // Granted before the activity opens, so no permission request comes between opening the
        // chooser and the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = openMainActivity();
        // A one-element array so the lambda can store the value it is handed.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> pageCallback = value -> received[0] = value;
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        // true tells the WebView the callback was taken and will be answered later.
        assertTrue(chrome.onShowFileChooser(main.webView, pageCallback, imageChooser()));

        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Delivers the pick result as the picker would, with the picked Uri as the intent's data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);
    }

    @Test
    public void deniedImageUploadOrAnUploadOfOtherFilesGivesThePageNothing() {
        // Storage is left ungranted with its rationale flag set, so opening the chooser makes the
        // activity request the permission, which the test then denies.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE", true);
        MainActivity main = openMainActivity();
        // Starts as an empty array, not null, so a null afterwards proves the callback was really
        // called with null.
        Uri[][] received = {new Uri[0]};
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        chrome.onShowFileChooser(main.webView, value -> received[0] = value, imageChooser());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了存储权限,上传功能不可用", ShadowToast.getTextOfLatestToast());
        assertNull(received[0]);

        // Reset before the second chooser for the same reason.
        received[0] = new Uri[0];
        // A chooser for PDF files is still accepted (true), yet the page is handed null straight
        // away.
        assertTrue(chrome.onShowFileChooser(main.webView, value -> received[0] = value, chooser("application/pdf")));
        assertNull(received[0]);
    }

    @Test
    public void videoGoesFullScreenAndBack() {
        MainActivity main = openMainActivity();
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        View video = new View(main);
        // Entering full screen hides the WebView, puts the video first in frameContainer and asks
        // for landscape.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(View.GONE, main.webView.getVisibility());
        assertEquals(video, main.frameContainer.getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // The test device does not rotate by itself, so a landscape copy of the configuration is
        // built and delivered by hand; after it the window must carry the full-screen flag.
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        main.onConfigurationChanged(landscape);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Leaving full screen shows the WebView again and empties and hides the container.
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, main.webView.getVisibility());
        assertEquals(View.GONE, main.frameContainer.getVisibility());
        assertEquals(0, main.frameContainer.getChildCount());
    }

    @Test
    public void geolocationPromptAnswersOnceForAllowDenyAndCancel() {
        MainActivity main = openMainActivity();
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        List<Boolean> answers = new ArrayList<>();
        // Records each allow value so the test can check both how often and how the page was
        // answered.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        // 0 marks the cancel case; the dialog button constants are negative, so 0 cannot equal one
        // of them.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, 0};
        for (int button : buttons) {
            chrome.onGeolocationPermissionsShowPrompt("https://shop.example", callback);
            // The prompt is a framework android.app.AlertDialog, which is the type
            // getLatestAlertDialog returns.
            android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            if (button == 0) {
                prompt.cancel();
            } else {
                prompt.getButton(button).performClick();
            }
            // Runs the posted dismiss work before the next prompt is opened.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly three entries: each prompt answers once, and cancelling counts as a refusal.
        assertEquals(Arrays.asList(true, false, false), answers);
    }

    private static WebChromeClient.FileChooserParams imageChooser() {
        return chooser("image/*");
    }

    /**
     * Minimal FileChooserParams offering a single accept type in MODE_OPEN; createIntent returns
     * null, so the pick intent checked above is the activity's own.
     */
    private static WebChromeClient.FileChooserParams chooser(String acceptType) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{acceptType}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }
}
