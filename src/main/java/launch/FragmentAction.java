package launch;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

/**
 * Kind 0: redraws the navigation drawer's items when the portal resumes, so that the news count
 * and the column badge are requested again.
 */
public final class FragmentAction implements ValueConsumer<Object> {
    public final int kind;

    public FragmentAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object fragment) {
        ((NavigationDrawerFragment) fragment).getDrawerAdapter().notifyDataSetChanged();
    }
}
