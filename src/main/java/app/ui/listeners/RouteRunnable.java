/*
 * Runs one blocking fetch off the main thread, then posts exactly once back to the UI thread,
 * carrying the reply's JSON or null.
 */
package app.ui.listeners;

import app.download.ApiClient;

import com.seldalia.hubaiying.WebActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Fetches the agreement of one type (2 user agreement, 1 privacy policy) and hands its JSON to
 * AgreementLoadTask on the UI thread; a failed fetch hands on null, which leaves the page as it is.
 */
public final class RouteRunnable implements Runnable
{
    public final WebActivity webActivity;
    public final int type;

    public RouteRunnable(WebActivity webActivity, int type)
    {
        this.webActivity = webActivity;
        this.type = type;
    }

    @Override
    public final void run()
    {
        // Stays null when the reply has no body or the request throws, so AgreementLoadTask is
        // always posted, just with nothing to load.
        String json = null;
        try
        {
            // execute() blocks until the reply arrives, which is why this must run on a worker
            // thread; string() reads the whole body into memory.
            ResponseBody body = ApiClient.service.fetchPage("agreement?type=" + type).execute().body();
            if (body != null)
                json = body.string();
        }
        catch (IOException ignored)
        {
        }
        webActivity.runOnUiThread(new AgreementLoadTask(webActivity, json));
    }
}
