/*
 * WebViewClient for WebActivity that hides the activity's WebView when a load fails and cancels
 * any load that reports an SSL error.
 */
package app.ui.listeners;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldalia.hubaiying.WebActivity;

public class WebErrorViewClient extends WebViewClient
{
    public final WebActivity activity;

    public WebErrorViewClient(WebActivity webActivity)
    {
        this.activity = webActivity;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError)
    {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // This overload also fires for failed sub-resources such as images, so a single failed
        // resource hides the whole page.
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
    {
        // Cancelling aborts the load, and super is not called.
        sslErrorHandler.cancel();
    }
}
