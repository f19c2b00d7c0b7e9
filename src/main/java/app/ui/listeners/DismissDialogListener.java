/*
 * Stateless dialog button listener, shared through INSTANCE, that dismisses the dialog it is
 * attached to, whichever button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.seldalia.hubaiying.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        int initialFlag = MainActivity.initialFlag;
        dialogInterface.dismiss();
    }
}
