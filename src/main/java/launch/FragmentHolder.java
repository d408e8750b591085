package launch;

import androidx.fragment.app.Fragment;

import app.functions.BinaryFunction;
import app.functions.Thunk;
import app.quabefen.ui.QuabefenPagerAdapter;
import app.ui3.ZenveroPagerFragment;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Builds the page fragment of a tournament and division: a factory taking both is asked
 * directly; a plain factory's new fragment gets the tournament and division as its arguments.
 */
public final class FragmentHolder implements BinaryFunction<Object, Object, Object> {
    public final Object factory;

    public FragmentHolder(Object factory) {
        this.factory = factory;
    }

    @Override
    public final Object apply(Object zenvero, Object division) {
        if (factory instanceof BinaryFunction) {
            return ((BinaryFunction) factory).apply(zenvero, division);
        }
        final Fragment fragment = (Fragment) ((Thunk) factory).get();
        fragment.setArguments(ZenveroPagerFragment.createArguments((Zenvero) zenvero,
                (QuabefenPagerAdapter.Division) division, false));
        return fragment;
    }
}
