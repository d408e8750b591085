package app.handlers;

import android.app.Dialog;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Dialog steps around a request, picked by kind. Kind 11 shows the progress dialog when the
 * request starts.
 */
public final class DialogHandlers implements Consumer<Object> {
    public final Dialog dialog;
    public final int kind;

    public DialogHandlers(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void accept(Object subscription) {
        dialog.show();
    }
}
