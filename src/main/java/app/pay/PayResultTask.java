/*
 * Delivers a payment status to the web view on the main thread by calling the page's aliPayResult
 * function with the status as a quoted string.
 */
package app.pay;

import app.bridge.AliPayCallback;
import app.bridge.JsBridge;

public final class PayResultTask implements Runnable {
    public final PayController controller;
    public final String result;

    public PayResultTask(PayController controller, String result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public final void run() {
        JsBridge bridge = ((AliPayCallback) controller).bridge;
        // Nothing is sent when the bridge reports its activity unavailable.
        if (!bridge.isActivityUnavailable()) {
            // Report the payment status back to the web page
            bridge.activity.webView.loadUrl("javascript:aliPayResult('" + result + "')");
        }
    }
}
