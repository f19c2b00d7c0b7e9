package app.bridge;

import com.seldalia.hubaiying.app.App;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WxLoginTask implements Runnable {

    public static final WxLoginTask instance = new WxLoginTask();

    @Override
    public final void run() {
        if (c.d.a.a.a_2.v()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "getWxUser";
            App.instance.wxApi.sendReq(req);
        }
    }
}
