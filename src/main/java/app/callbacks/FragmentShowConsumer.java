package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.function.ValueConsumer;

/**
 * Shows a fragment that the manager holds, picked by kind (9: the navigation drawer).
 */
public final class FragmentShowConsumer implements ValueConsumer<Fragment> {
    public final FragmentManager manager;
    public final int kind;

    public FragmentShowConsumer(FragmentManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void accept(Fragment fragment) {
        manager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }
}
