/*
 * Clickable span for the agreement links on the splash screen. linkType picks the page: 0 opens
 * WebActivity on the user-agreement route and 1 on the privacy-policy route, while any other value
 * makes a click do nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.callbacks.LinkClickableSpan;

import com.seldalia.hubaiying.SplashActivity;
import com.seldalia.hubaiying.WebActivity;

public class AgreementLinkSpan extends LinkClickableSpan
{
    public final SplashActivity activity;
    public final int linkType;

    public AgreementLinkSpan(SplashActivity splashActivity, int i)
    {
        this.activity = splashActivity;
        this.linkType = i;
    }

    @Override
    public void onClick(View view)
    {
        int i = this.linkType;
        if (i != 0)
        {
            if (i == 1)
            {
                Intent intent = new Intent(this.activity.activity, WebActivity.class);
                // The route enum travels as a Serializable extra under "route", so WebActivity has
                // to read it back with that same key.
                intent.putExtra("route", WebActivity.WebRoute.PrivacyPolicy);
                this.activity.startActivity(intent);
            }
        }
        else
        {
            Intent intent2 = new Intent(this.activity.activity, WebActivity.class);
            intent2.putExtra("route", WebActivity.WebRoute.UserAgreement);
            this.activity.startActivity(intent2);
        }
    }
}
