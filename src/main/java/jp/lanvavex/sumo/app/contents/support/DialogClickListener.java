/*
 * Click handler for the inquiry confirm dialog. For any button index, it calls
 * startIntentForResult on that fragment with an empty Maybe and true.
 */
package jp.lanvavex.sumo.app.contents.support;

import android.content.DialogInterface;

import app.callbacks.LifecycleDialogFragment;

import app.dispatch.Maybe;

public final class DialogClickListener implements DialogInterface.OnClickListener{

    public final InquiryConfirmDialogFragment fragment;

    public DialogClickListener (final InquiryConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick (final DialogInterface dialogInterface, final int i) {
        final LifecycleDialogFragment dialog = fragment;
        dialog.startIntentForResult(Maybe.none(), true);
    }
}
