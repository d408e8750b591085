/*
 * Click handler for the help-contact button of ErrorDialogFragment. It records a help-contact
 * analytics event, builds the support desk help URI for the stored error code, and opens that URI
 * from the fragment's host activity.
 */
package app.ui;

import app.tracking.AnalyticsTracker;
import android.content.DialogInterface;

import java.net.URI;

import routing.UrlRequester;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;

public final class SupportContactClickListener implements DialogInterface.OnClickListener {
    public final NoticeDialogPresenter.ErrorDialogFragment owner;
    public final int errorCode;

    public SupportContactClickListener(NoticeDialogPresenter.ErrorDialogFragment owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NoticeDialogPresenter.ErrorDialogFragment owner = this.owner;
        // Tracking runs before the URI is built and opened, so the event is recorded even if
        // opening fails.
        AnalyticsTracker.getInstance().trackHelpContact();
        URI uri = SupportDeskActivity.helpUrlForError(this.errorCode);
        UrlRequester.open(owner.getHostActivity(), uri);
    }
}
