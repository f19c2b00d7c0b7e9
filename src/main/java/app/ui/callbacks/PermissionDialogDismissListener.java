/*
 * Stateless dialog button listener that only dismisses the dialog, so the single shared INSTANCE
 * can serve any button.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class PermissionDialogDismissListener implements DialogInterface.OnClickListener
{
    public static final PermissionDialogDismissListener INSTANCE = new PermissionDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
