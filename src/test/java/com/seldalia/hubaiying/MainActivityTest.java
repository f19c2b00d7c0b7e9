package com.seldalia.hubaiying;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShopTestSupport {

    @Test
    public void loadsTheShopAndBackGoesBackThenAsksBeforeExit() {
        MainActivity main = openMainActivity();
        ShadowWebView web = shadowOf(main.webView);
        assertEquals("https://shop.example/webpage/", web.getLastLoadedUrl());
        WebViewClient client = web.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(main.webView, "tel:10086"));
        assertFalse(client.shouldOverrideUrlLoading(main.webView, "https://shop.example/goods"));

        web.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(null, ShadowDialog.getLatestDialog());

        web.setCanGoBack(false);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出应用？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void grantedImageUploadHandsThePickedImageToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = openMainActivity();
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> pageCallback = value -> received[0] = value;
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(main.webView, pageCallback, imageChooser()));

        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);
    }

    private static WebChromeClient.FileChooserParams imageChooser() {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }
}
