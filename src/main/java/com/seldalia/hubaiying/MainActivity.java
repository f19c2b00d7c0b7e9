/*
 * Hosts the app's main web page in a WebView and feeds native results back into its JavaScript.
 * onCreate registers a receiver for two BroadCastMessage actions, configures the WebView, exposes
 * a JsBridge as androidSystem, installs the clients and loads the start page. The receiver and
 * onActivityResult both reach the page by calling a named global function with the value quoted by
 * toJsString. onDestroy destroys and nulls webView, which the receiver checks, then unregisters
 * the receiver.
 */
package com.seldalia.hubaiying;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.FinishOnClickListener;
import app.bridge.JsBridge;
import app.ui.callbacks.ScaledResourcesActivity;
import app.dialog.LoadingDialog;
import app.ui.web.ActivityHolder;
import app.ui.web.ExternalLinkWebViewClient;
import app.ui.web.MainWebChromeClient;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends ScaledResourcesActivity {

    public static final int initialFlag;

    public Activity activity;
    public WebView webView;
    public FrameLayout frameContainer;
    public LoadingDialog loadingDialog;
    public JsBridge jsBridge;
    public ValueCallback<Uri[]> fileCallback;
    public ActivityHolder webController;
    /**
     * Forwards the "code" extra of either action to the page, and does nothing once onDestroy has
     * nulled webView.
     */
    public BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "BroadCastMessage.wxAuth":
                    // A missing extra is null here; toJsString turns it into the string "null", so
                    // onWxLoginCode receives text, never a JavaScript null.
                    String authCode = intent.getStringExtra("code");
                    if (webView == null) {
                        return;
                    }
                    webView.evaluateJavascript("javascript:onWxLoginCode(" + toJsString(authCode) + ")",
                            null);
                    break;
                case "BroadCastMessage.wxPay":
                    String payCode = intent.getStringExtra("code");
                    if (webView == null) {
                        return;
                    }
                    webView.evaluateJavascript("javascript:onWxPayResult(" + toJsString(payCode) + ")", null);
                    break;
                default:
                    break;
            }
        }
    };

    public MainActivity() {

    }

    static {
        initialFlag = 0;
    }

    // Quotes a value as a JavaScript string literal
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Always answers fileCallback, with the one chosen Uri or with null on cancel or
            // missing data; fileCallback is not null-checked, so it must be set before this result
            // arrives.
            case 1001:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri chosenPath = data.getData();
                    fileCallback.onReceiveValue(new Uri[]{chosenPath});
                } else {
                    fileCallback.onReceiveValue(null);
                }
                break;
            case 1002:
                // On cancel the page is not called at all, unlike request 1001.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String scanInfo = data.getStringExtra("SCAN_RESULT");
                    webView.evaluateJavascript("javascript:getCodeInfo(" + toJsString(scanInfo) + ")", null);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and asks to confirm leaving only when there is no
        // page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("确定退出应用？");
        dialogBuilder.setPositiveButton("确定", new FinishOnClickListener(this));
        dialogBuilder.setNegativeButton("取消", DismissDialogListener.INSTANCE);
        dialogBuilder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        IntentFilter wxFilter = new IntentFilter();
        wxFilter.addAction("BroadCastMessage.wxAuth");
        wxFilter.addAction("BroadCastMessage.wxPay");
        // The broadcast permission means only senders holding <package>.permission.WX_RESULT can
        // reach the receiver; the null scheduler runs onReceive on the main thread.
        registerReceiver(wxReceiver, wxFilter, getPackageName() + ".permission.WX_RESULT", null);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        frameContainer = findViewById(R.id.frameContainer);
        // Later setup reaches the WebView through holder.activity, and webController keeps the
        // holder for the web clients.
        ActivityHolder holder = new ActivityHolder(this);
        webController = holder;
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setGeolocationEnabled(true);
        // Compatibility mode lets some plain HTTP subresources load inside HTTPS pages rather than
        // blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        MainActivity holderActivity = holder.activity;
        JsBridge bridge = holderActivity.jsBridge = new JsBridge(holderActivity);
        // Page scripts see the bridge as the global androidSystem; the same bridge is kept in
        // holderActivity.jsBridge.
        holderActivity.webView.addJavascriptInterface(bridge, "androidSystem");
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(holder.activity.webView, true);
        // Remote debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ActivityHolder controller = webController;
        controller.activity.webView.setWebViewClient(new ExternalLinkWebViewClient(controller));
        controller.activity.webView.setWebChromeClient(new MainWebChromeClient(controller.activity));
        // Loading comes last so the bridge and both clients are in place before the first page
        // starts.
        webView.loadUrl("https://shop.example/webpage/");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to full screen and portrait switches back; other orientations leave
        // the window flags as they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy, and any destroy failure is ignored so the
            // receiver is still unregistered below.
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ignored) {
            }
            webView = null;
        }
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }

    public void toggleOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        // Anything other than portrait, including an undefined orientation, requests portrait.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

  
}
