/*
 * Dialog button handler that calls the application's finishAllActivities, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;

import jp.lanvavex.sumo.app.application.SumoApplication;

public final class ConfirmClickListener
implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SumoApplication.instance.finishAllActivities();
    }
}
