package handlers;

import app.ui.FragmentDismisser;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;

/**
 * Portal actions, picked by kind; kind 6 reloads the summary page when the tournament data was
 * updated.
 */
public final class ActivityHandler implements ValueConsumer<Object> {
    public final PortalActivity activity;
    public final int kind;

    public ActivityHandler(PortalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object update) {
        FragmentDismisser.dismissFragment(activity.getSupportFragmentManager(), PortalActivity.FRAGMENT_TAG);
    }
}
