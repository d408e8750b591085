/*
 * Handles a dialog button press for one of two owner fragments, chosen by kind. Kind 0 starts the
 * notice dialog for the error dialog's host activity. Any other kind dismisses an inquiry
 * confirmation with an empty result.
 */
package app.ui;

import android.content.DialogInterface;

import app.callbacks.LifecycleDialogFragment;
import app.dispatch.Maybe;

import jp.lanvavex.sumo.app.contents.support.InquiryConfirmDialogFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LifecycleDialogFragment owner;

    public DialogButtonListener(int kind, LifecycleDialogFragment owner) {
        this.kind = kind;
        this.owner = owner;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires the owner to be an ErrorDialogFragment; any other owner type
                // fails this cast with ClassCastException.
                NoticeDialogPresenter.ErrorDialogFragment fragment = (NoticeDialogPresenter.ErrorDialogFragment) this.owner;
                NoticeDialogPresenter.showNoticeDialog(fragment.getHostActivity());
                break;
            }
            default: {
                InquiryConfirmDialogFragment fragment = (InquiryConfirmDialogFragment) this.owner;
                fragment.dismissWithResult(Maybe.empty(), false);
                break;
            }
        }

    }
}
