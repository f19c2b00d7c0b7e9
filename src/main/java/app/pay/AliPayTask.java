/*
 * Runs an Alipay payment for a prepared order string on the calling thread, then posts the status
 * to the main thread, where PayResultTask hands it to the web page. payV2 returns its result as a
 * map, and only the resultStatus entry is passed on.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class AliPayTask implements Runnable {
    public final Activity activity;
    public final String payOrder;
    public final PayController callback;

    public AliPayTask(Activity activity, String payOrder, PayController callback) {
        this.activity = activity;
        this.payOrder = payOrder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payOrder, true);
        Log.i("AliPayController", result.toString());

        // With no resultStatus key the value stays null and reaches the page as the text null.
        String aliPayResult = null;
        for (String key : result.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                aliPayResult = result.get(key);
            } else if (TextUtils.equals(key, "result")) {
                String resultValue = result.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                String memo = result.get(key);
            }
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PayResultTask(callback, aliPayResult));
    }
}
