/*
 * Receiver that, for any broadcast it gets, registers the fixed app ID string through the App
 * instance's wxApi; the intent and context are not read.
 */
package app.ui.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldalia.hubaiying.app.App;

public class WechatRegisterReceiver extends BroadcastReceiver
{
    public final App app;

    public WechatRegisterReceiver(App app)
    {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.app.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
