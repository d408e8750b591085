package drawer;

import app.callbacks.LifecycleFragment;
import app.navigation.model.NavigationItem;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

/**
 * Hands a found value to its target, picked by kind: 1 selects the drawer item; 2 waits again for
 * the restored welcome fragment's result.
 */
public final class TargetConsumer implements ValueConsumer<Object> {
    public final Object target;
    public final int kind;

    public TargetConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 1) {
            ((NavigationDrawerFragment) target).setSelectedItem((NavigationItem) value);
        } else {
            ((WelcomeActivity) target).waitForSplash((LifecycleFragment) value);
        }
    }
}
