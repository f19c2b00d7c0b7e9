/*
 * View click handler that finishes the WebActivity it was built with; the clicked view is not
 * read.
 */
package app.ui.listeners;

import android.view.View;

import com.seldalia.hubaiying.WebActivity;

public final class WebFinishListener implements View.OnClickListener
{
    public final WebActivity activity;

    public WebFinishListener(WebActivity webActivity)
    {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
