/*
 * Holds the JsBridge as the PayController passed with each AliPayTask the bridge starts.
 */
package app.bridge;

import app.pay.PayController;

public final class AliPayCallback implements PayController {

    public final JsBridge bridge;

    public AliPayCallback (JsBridge bridge) {
        this.bridge = bridge;
    }
}
