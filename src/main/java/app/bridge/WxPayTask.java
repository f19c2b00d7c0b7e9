/*
 * Turns the page's pay JSON into a PayReq and sends it through App.instance.wxApi, copying each
 * field of the parsed WxPayResult across one to one.
 */
package app.bridge;

import android.text.TextUtils;
import android.widget.Toast;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.seldalia.hubaiying.app.App;
import com.seldalia.hubaiying.bean.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WxPayTask implements Runnable {

    public final String payInfo;

    public WxPayTask(String payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        if (AppUtils.isWxAvailable()) {
            // A null or empty payload shows a toast instead; when the Wx check fails, nothing
            // happens at all.
            if (!TextUtils.isEmpty(payInfo)) {
                // Malformed JSON makes Gson throw here, before any request is built.
                WxPayResult result = new Gson().fromJson(payInfo, WxPayResult.class);
                PayReq req = new PayReq();
                req.appId = result.appid;
                req.nonceStr = result.noncestr;
                req.packageValue = result.mPackage;
                req.partnerId = result.partnerid;
                req.sign = result.sign;
                req.prepayId = result.prepayid;
                req.timeStamp = result.timestamp;
                App.instance.wxApi.sendReq(req);
            } else {
                Toast.makeText(App.getContext(), "订单错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
