/*
 * Closes its AnnouncementDialog with an empty result whichever button index is clicked.
 */
package app.video;

import android.content.DialogInterface;
import app.dispatch.Maybe;

public final class ConfirmClickListener implements DialogInterface.OnClickListener
{

    public final AnnouncementDialog  dialog;


    public ConfirmClickListener(AnnouncementDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public final void
    onClick(DialogInterface dialog, int which)
    {
        // The this. prefix is required because the parameter named dialog shadows the field.
        this.dialog.dismissWithResult(Maybe.empty(), true);
    }
}
