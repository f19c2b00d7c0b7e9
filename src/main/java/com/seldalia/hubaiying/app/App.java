/*
 * Application entry point: stores itself in a static so helpers can reach the context and the
 * WeChat API, starts Fresco, registers the app with WeChat and keeps listening for WeChat's
 * refresh broadcast.
 */
package com.seldalia.hubaiying.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import app.ui.callbacks.WechatRegisterReceiver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {

    /**
     * Null until onCreate runs; getInstance, getContext and AppUtils.isWxAvailable all depend on
     * it.
     */
    public static App instance;

    public IWXAPI wxApi;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of the setup so the instance is in place before anything else can
        // read it.
        instance = this;
        Fresco.initialize(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // WeChat asks apps to register again when it starts or is updated
        registerReceiver(new WechatRegisterReceiver(this), new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }
}
