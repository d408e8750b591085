package app.dialogs;

import android.content.DialogInterface;

/**
 * The cancel button of a progress dialog: cancels it, so its cancel listener runs.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
