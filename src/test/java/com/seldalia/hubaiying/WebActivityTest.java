package com.seldalia.hubaiying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;

import app.ui.listeners.AgreementLinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends ShopTestSupport {

    @Test
    public void eachAgreementLinkOpensItsPageFetchedFromTheServer() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Spanned text = (Spanned) splash.agreementText.getText();
        AgreementLinkSpan[] links = text.getSpans(0, text.length(), AgreementLinkSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"示例商城用户协议", "您点击同意即表示接受本协议"}, {"示例商城隐私政策", "定位用于填写收货地址"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(splash.agreementText);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(expected[i][0], page.titleView.getText().toString());
            ShadowWebView web = shadowOf(page.webView);
            waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
            assertTrue(web.getLastLoadDataWithBaseURL().data.contains(expected[i][1]));

            page.backButton.performClick();
            assertTrue(page.isFinishing());
        }
    }
}
