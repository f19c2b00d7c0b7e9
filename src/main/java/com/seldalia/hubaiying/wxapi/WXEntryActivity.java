/*
 * WeChat starts this activity with an intent; handleIntent turns that into onReq or onResp, onResp
 * rebroadcasts the login code or the payment result, and the activity then closes itself.
 */
package com.seldalia.hubaiying.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seldalia.hubaiying.app.App;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat answers a login; hands the answer on to MainActivity as a broadcast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        App.instance.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            sendBroadcast(new Intent("BroadCastMessage.wxAuth").putExtra("code", ((SendAuth.Resp) resp).code));
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Both broadcasts use the extra key "code", so receivers tell a login code from a
            // payment result by the action alone; errCode goes out as a string, e.g. 0 becomes
            // "0".
            sendBroadcast(new Intent("BroadCastMessage.wxPay").putExtra("code", String.valueOf(resp.errCode)));
        }
        finish();
    }
}
