package ui;

import androidx.fragment.app.Fragment;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;

/**
 * Actions of the tournament selector screen, picked by kind; kind 4 shows the page fragment chosen
 * from the launch intent.
 */
public final class SelectorActions implements ValueConsumer<Object> {
    public final WithZenveroSelectorActivity activity;
    public final int kind;

    public SelectorActions(WithZenveroSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object fragment) {
        activity.fragmentNavigator.show((Fragment) fragment, WithZenveroSelectorActivity.fragmentTag);
    }
}
