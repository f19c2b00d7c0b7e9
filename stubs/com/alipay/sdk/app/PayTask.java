/*
 * Stand-in for Alipay's billing SDK (com.alipay.sdk.app.PayTask), which is not served and is not
 * rebuilt here. It takes no payment: every order is answered as not paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers the order as Alipay does when the user leaves without paying (resultStatus 6001).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Ignores both arguments and never starts a payment, unlike the Alipay SDK.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "stand-in: the order was not paid");
        return result;
    }
}
