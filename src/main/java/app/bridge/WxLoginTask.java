/*
 * Sends an auth request through App.instance.wxApi; JsBridge.onWxLogin runs the shared instance on
 * the UI thread.
 */
package app.bridge;

import app.util.AppUtils;

import com.seldalia.hubaiying.app.App;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WxLoginTask implements Runnable {

    public static final WxLoginTask instance = new WxLoginTask();

    @Override
    public final void run() {
        // Skipped entirely when AppUtils.isWxAvailable is false.
        if (AppUtils.isWxAvailable()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "getWxUser";
            App.instance.wxApi.sendReq(req);
        }
    }
}
