/*
 * A Thunk whose kind, fixed at construction, picks what f returns: 0 builds an Equivalence over a
 * derived strategy, 1 a LocationPermissionFragment, and any other value a TorikumiListFragment.
 * Each f call makes a new object.
 */
package app.dispatch;

import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiListFragment;

import app.functions.Equivalence;
import app.functions.Thunk;

import app.fragments.LocationPermissionFragment;

public final class FactorySupplier implements Thunk {

    public final int kind;

    public FactorySupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object f() {
        switch (this.kind) {
            case 0:
                Equivalence equivalence = Equivalence.fromEquality();
                com.contentful.java.cda.b_2 strategy = new com.contentful.java.cda.b_2(equivalence.strategy, 5);
                return new Equivalence<>(strategy);
            case 1:
                return new LocationPermissionFragment();
            default:
                return new TorikumiListFragment();
        }
    }
}
