/*
 * WebViewClient that cancels loads reporting an SSL error and keeps URLs not starting with http
 * out of the WebView.
 */
package app.ui.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ExternalLinkWebViewClient extends WebViewClient
{
    public ExternalLinkWebViewClient(ActivityHolder activityHolder)
    {

    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
    {
        sslErrorHandler.cancel();
    }

    // URLs with non-HTTP schemes are not loaded in the WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str)
    {
        return !str.startsWith("http") && !str.startsWith("https");
    }
}
