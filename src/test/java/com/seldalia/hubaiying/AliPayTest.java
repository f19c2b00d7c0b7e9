/*
 * Passes an order string to the page bridge's onAliPay and checks what the page is told
 * afterwards.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AliPayTest extends ShopTestSupport {

    @Test
    public void pageGetsTheUnpaidStatusOfTheStandIn() throws Exception {
        MainActivity main = openMainActivity();
        main.jsBridge.onAliPay("app_id=2021&biz_content={\"total_amount\":\"9.90\"}");
        // The result arrives asynchronously as a loaded javascript: URL, so the test waits until
        // one appears before checking that aliPayResult got '6001'.
        waitFor(() -> shadowOf(main.webView).getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:aliPayResult('6001')", shadowOf(main.webView).getLastLoadedUrl());
    }
}
