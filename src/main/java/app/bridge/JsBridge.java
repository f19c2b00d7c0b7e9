/*
 * Exposes methods the WebView's JavaScript can call. Each checks that the activity is present and
 * not finishing, then hands the work to a task. Most tasks go through runOnUiThread.
 */
package app.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.seldalia.hubaiying.MainActivity;

import app.pay.AliPayTask;

public class JsBridge {

    public MainActivity activity;

    @JavascriptInterface
    public void onWxLogin() {
        if(isActivityUnavailable()) return;
        activity.runOnUiThread(WxLoginTask.instance);
    }

    @JavascriptInterface
    public void onRequestLocation() {
        if(isActivityUnavailable()) return;
        activity.runOnUiThread(new LocationPermissionTask(this));
    }

    @JavascriptInterface
    public void onSaveFile(String url, String type) {
        if(isActivityUnavailable()) return;
        activity.runOnUiThread(new SaveFileTask(this, url, type));
    }

    @JavascriptInterface
    public void onAliPay(String payOrder) {
        if(isActivityUnavailable()) return;
        // AliPayTask runs on a new thread rather than the UI thread, with an AliPayCallback bound
        // to this bridge.
        new Thread(new AliPayTask(activity, payOrder, new AliPayCallback(this))).start();
    }

    @JavascriptInterface
    public void onWxPay(String json) {
        if(isActivityUnavailable()) return;
        activity.runOnUiThread(new WxPayTask(json));
    }

    @JavascriptInterface
    public void onStartScanCode() {
        if(isActivityUnavailable()) return;
        activity.runOnUiThread(new CameraPermissionTask(this));
    }

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * True when activity is null or finishing; every entry point returns early in that case, so
     * nothing is posted to a closing activity.
     */
    public final boolean isActivityUnavailable() {
        Activity activity = this.activity;
        return activity == null || activity.isFinishing();
    }
}
