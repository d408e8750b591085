package lifecycle;

import app.ui.FragmentDismisser;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.detail.WebOnlyActivity;

/**
 * Actions of the plain web screen, picked by kind; kind 4 (the refresh menu) reloads its page.
 */
public final class ActivityConsumers implements ValueConsumer<Object> {
    public final WebOnlyActivity activity;
    public final int kind;

    public ActivityConsumers(WebOnlyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object itemId) {
        FragmentDismisser.dismissFragment(activity.getSupportFragmentManager(), WebOnlyActivity.fragmentTag);
    }
}
