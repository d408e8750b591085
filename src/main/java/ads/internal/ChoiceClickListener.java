/*
 * Records which dialog item or button was clicked by storing its index in an AtomicInteger that
 * the caller supplies and can read after the dialog closes.
 */
package ads.internal;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    public final AtomicInteger selected;

    public ChoiceClickListener(AtomicInteger atomicInteger) {
        this.selected = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.selected.set(which);
    }
}
