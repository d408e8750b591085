package consumers;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

/**
 * Kind 3: notes whether the navigation drawer was open when its fragment stopped (it captures
 * nothing, so it can only record the value).
 */
public final class LayoutConsumer implements ValueConsumer<Object> {
    public final int kind;

    public LayoutConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object drawerOpen) {
        NavigationDrawerFragment.logger.debug("navigation drawer open on stop: {}", drawerOpen);
    }
}
