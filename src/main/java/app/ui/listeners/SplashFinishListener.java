/*
 * Click handler that finishes the SplashActivity it holds, without writing the agreement flag that
 * AgreementAcceptListener stores or starting another activity.
 */
package app.ui.listeners;

import android.view.View;

import com.seldalia.hubaiying.SplashActivity;

public final class SplashFinishListener implements View.OnClickListener
{
    public final SplashActivity activity;

    public SplashFinishListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
