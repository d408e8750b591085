package app.dialogs;

import android.content.DialogInterface;

/**
 * The OK button of an information dialog: closes it.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
