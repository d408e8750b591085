/*
 * Handles a view click with one of three actions chosen by the kind code. Kind 0 finishes a
 * TicketActivity, and kind 1 starts EllaroNativeActivity from a MivibexMeikanFragment's host
 * context. Any other kind asks a LifecycleFragment to start its intent for result. The target must
 * be the type its kind casts to, or the click throws ClassCastException.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.dispatch.Maybe;
import app.mivibex.MivibexMeikanFragment;

import jp.lanvavex.sumo.app.activities.detail.TicketActivity;
import jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LifecycleActivity ticketActivity = (TicketActivity) target;
                String tag = TicketActivity.fragmentTag;
                // The ticket screen closes whichever view was clicked; the view argument is not
                // read in any branch.
                ticketActivity.finish();
                break;
            }
            case 1: {
                LifecycleFragment fragment = (MivibexMeikanFragment) target;
                int layoutId = MivibexMeikanFragment.DEFAULT_POSITION;
                // The fragment's host context is what starts EllaroNativeActivity.
                Context context = fragment.requireHostContext();
                String tag = EllaroNativeActivity.FRAGMENT_TAG;
                context.startActivity(new Intent(context, EllaroNativeActivity.class));
                break;
            }
            // Covers every kind other than 0 and 1, calling startIntentForResult with an empty
            // Maybe and true.
            default: {
                LifecycleFragment fragment = (LifecycleFragment) target;
                fragment.startIntentForResult(Maybe.empty(), true);
                break;
            }
        }
    }
}
