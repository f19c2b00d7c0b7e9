/*
 * Dialog button listener that finishes the MainActivity given to it, whichever button was pressed;
 * it does not dismiss the dialog itself.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.seldalia.hubaiying.MainActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public FinishOnClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.finish();
    }
}
