package app.progress;

import android.app.Dialog;

import io.reactivex.rxjava3.functions.Action;

/**
 * Ends the location search's progress dialog, by kind (13: on completion or error).
 */
public final class DialogDismissHandlers implements Action {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissHandlers(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
