/*
 * Exercises the WeChat paths of MainActivity's JavaScript bridge and of the WXEntryActivity and
 * WXPayEntryActivity callbacks. With no WeChat package installed, login and pay must each show a
 * toast and start nothing, while a WechatRegisterReceiver still listens for the refresh broadcast.
 * The second test feeds a login code and a pay result into the entry activities and reads each
 * back from the main WebView as a JavaScript call. A broadcast from another package must then
 * change nothing.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.ui.callbacks.WechatRegisterReceiver;

import com.seldalia.hubaiying.wxapi.WXEntryActivity;
import com.seldalia.hubaiying.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatTest extends ShopTestSupport {

    @Test
    public void withoutWechatLoginAndPaySendNothing() {
        MainActivity main = openMainActivity();
        main.jsBridge.onWxLogin();
        main.jsBridge.onWxPay("{\"appid\":\"wx1\",\"package\":\"Sign=WXPay\",\"prepayid\":\"p1\"}");
        // One toast comes from onWxLogin and one from onWxPay; only the latest text is read.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent refresh = new Intent(ConstantsAPI.ACTION_REFRESH_WXAPP);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).get(0) instanceof WechatRegisterReceiver);
    }

    @Test
    public void wechatAnswersReachThePageButNotOnesFromAnotherApp() throws Exception {
        MainActivity main = openMainActivity();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "auth-7";
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        entry.onResp(auth);
        // Runs the work queued on the main looper, so the forwarded code reaches the WebView
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onWxLoginCode(\"auth-7\")", shadowOf(main.webView).getLastEvaluatedJavascript());
        assertTrue(entry.isFinishing());

        PayResp pay = new PayResp();
        // The code is forwarded as a quoted string, so -2 appears as "-2" in the script.
        pay.errCode = -2;
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(pay);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onWxPayResult(\"-2\")", shadowOf(main.webView).getLastEvaluatedJavascript());

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        // The forged code comes from com.example.other's context. The last script must stay the
        // pay result, which shows the broadcast never reached the page.
        RuntimeEnvironment.getApplication().createPackageContext("com.example.other", 0)
                .sendBroadcast(new Intent("BroadCastMessage.wxAuth").putExtra("code", "forged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onWxPayResult(\"-2\")", shadowOf(main.webView).getLastEvaluatedJavascript());
    }
}
