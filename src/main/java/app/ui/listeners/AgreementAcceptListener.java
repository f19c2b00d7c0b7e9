/*
 * Handles acceptance of the agreement on the splash screen: it stores the accepted flag, hides the
 * splash content, opens MainActivity and finishes the splash.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.seldalia.hubaiying.MainActivity;
import com.seldalia.hubaiying.SplashActivity;
import com.seldalia.hubaiying.app.App;

import java.util.Objects;

public final class AgreementAcceptListener implements View.OnClickListener
{
    public final SplashActivity activity;

    public AgreementAcceptListener(SplashActivity splashActivity)
    {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        // The flag is the string "true" under appAgreement in the private preference file; apply
        // makes it readable in memory at once and writes it to disk asynchronously.
        SharedPreferences.Editor edit = App.getInstance().getSharedPreferences("com.seldalia.hubaiying.sp", 0).edit();
        edit.putString("appAgreement", "true");
        edit.apply();
        splashActivity.contentView.setVisibility(View.GONE);
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        // Finishing keeps the splash off the back stack, so Back from MainActivity does not return
        // to it.
        splashActivity.finish();
    }
}
