/*
 * Checks that each of the two agreement links in the splash screen's agreement text opens a
 * WebActivity with the matching title and page content. For each link it clicks the span and takes
 * the Intent that Robolectric recorded as the next started activity. It then builds WebActivity
 * from that Intent and waits on the WebView shadow until loadDataWithBaseURL has been called. The
 * second page also gets a failed subresource load, after which its WebView must be hidden. Both
 * pages must finish when back is pressed.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebResourceRequest;

import app.ui.listeners.AgreementLinkSpan;

import java.util.Collections;
import java.util.Map;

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
        // The loop pairs links[i] with expected[i], so the first span must lead to the user
        // agreement page and the second to the privacy policy page.
        assertEquals(2, links.length);
        String[][] expected = {{"示例商城用户协议", "您点击同意即表示接受本协议"}, {"示例商城隐私政策", "定位用于填写收货地址"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(splash.agreementText);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(expected[i][0], page.titleView.getText().toString());
            ShadowWebView web = shadowOf(page.webView);
            // The content is awaited rather than checked at once, since it may be loaded only
            // after setup returns.
            waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
            assertTrue(web.getLastLoadDataWithBaseURL().data.contains(expected[i][1]));

            if (i == 1) {
                // The request reports isForMainFrame false and the error argument is null, so even
                // a failed image load must make the page hide its WebView.
                web.getWebViewClient().onReceivedError(page.webView, subresource(), null);
                assertEquals(View.GONE, page.webView.getVisibility());
            }
            page.backButton.performClick();
            assertTrue(page.isFinishing());
        }
    }

    /**
     * A minimal GET for an image outside the main frame, with no redirect, gesture or headers.
     */
    private static WebResourceRequest subresource() {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://shop.example/logo.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
