/*
 * Finishes the stored SupportDeskActivity when the view it is attached to is clicked; the clicked
 * view is not read.
 */
package app.callbacks2;

import android.view.View;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;

import org.slf4j.Logger;

public final class FinishClickListener implements View.OnClickListener {
    /**
     * The screen to close, fixed at construction.
     */
    public final SupportDeskActivity activity;

    public FinishClickListener(SupportDeskActivity sda) {
        this.activity = sda;
    }

    @Override
    public final void onClick(View v) {
        Logger logger = SupportDeskActivity.logger;
        activity.finish();
    }
}
