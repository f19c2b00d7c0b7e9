/*
 * Parses an agreement JSON reply with Gson and loads its data.content HTML into the WebActivity's
 * WebView. Because it calls the WebView, it has to run on the thread that owns that view.
 * Malformed JSON makes fromJson throw, and run does not catch it.
 */
package app.ui.listeners;

import com.google.gson.Gson;
import com.seldalia.hubaiying.WebActivity;
import com.seldalia.hubaiying.bean.AgreementBean;

import java.util.Objects;

public final class AgreementLoadTask implements Runnable
{
    public final WebActivity webActivity;
    public final String json;

    public AgreementLoadTask(WebActivity webActivity, String json)
    {
        this.webActivity = webActivity;
        this.json = json;
    }

    @Override
    public final void run()
    {
        WebActivity webActivity = this.webActivity;
        Objects.requireNonNull(webActivity);
        // The JSON is parsed as an AgreementBean. A null result or null data
        // leaves the WebView unchanged.
        AgreementBean agreementBean = new Gson().fromJson(json, AgreementBean.class);
        if (agreementBean != null)
        {
            AgreementBean.ContentData contentData = agreementBean.data;
            if (contentData != null)
                webActivity.webView.loadDataWithBaseURL(null, contentData.content, "text/html; charset=utf-8", "utf-8", null);
        }
    }
}
