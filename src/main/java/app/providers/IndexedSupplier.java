package app.providers;

import app.callbacks.LifecycleFragment;
import app.functions.Thunk;

/**
 * Supplier group picked by kind. Kind 2 gives the child fragment manager of a LifecycleFragment,
 * where a fragment's loading indicator is placed.
 */
public final class IndexedSupplier implements Thunk {
    public final Object target;
    public final int kind;

    public IndexedSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object f() {
        switch (kind) {
            default:
                return ((LifecycleFragment) target).getChildFragmentManager();
        }
    }
}
