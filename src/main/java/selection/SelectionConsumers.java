package selection;

import app.ui.FragmentDismisser;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;

/**
 * Menu actions of the tournament list screen, picked by kind. Kind 4 (the refresh item): the
 * page shown reloads.
 */
public final class SelectionConsumers implements ValueConsumer<Object> {
    public final WithZenveroSelectorActivity activity;
    public final int kind;

    public SelectionConsumers(WithZenveroSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object itemId) {
        FragmentDismisser.dismissFragment(activity.getSupportFragmentManager(), WithZenveroSelectorActivity.fragmentTag);
    }
}
