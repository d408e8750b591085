/*
 * Handles the support-desk button of ErrorDialogFragment: it opens the help page chosen from the
 * stored error code, then closes the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import java.net.URI;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;

import routing.UrlRequester;

/**
 * サポート窓口 (WebPage) への Click Listener.
 *
 */

public final class SupportDeskClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogFragment dialog;

    /**
     * Holds the error code that ErrorDialogFragment passes in, used to pick the help URL.
     */
    public final int deskCategory;

    public SupportDeskClickListener(final ErrorDialogFragment dialog,
                                    final int deskCategory) {
        this.dialog = dialog;
        this.deskCategory = deskCategory;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface,
                              final int i) {
        final URI uri = SupportDeskActivity.helpUrlForError(deskCategory);
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        UrlRequester.open(dialog.requireActivity(), uri);
        // Dismissing afterwards triggers ErrorDialogFragment.onDismiss and its
        // startIntentForResult call.
        dialog.dismiss();
    }
}
