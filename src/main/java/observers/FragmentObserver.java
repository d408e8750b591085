package observers;

import io.reactivex.rxjava3.functions.Consumer;

import app.register2.RegisterFragment;

/**
 * Subscribers of a fragment's streams, picked by kind. 12: a registration tab's selection count;
 * a change after the first value marks the tab as having unsaved changes (pending).
 */
public final class FragmentObserver implements Consumer<Object> {
    public final Object fragment;
    public final int kind;
    private Object first;

    public FragmentObserver(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        RegisterFragment registerFragment = (RegisterFragment) fragment;
        if (first == null) {
            first = value;
        } else if (!first.equals(value)) {
            registerFragment.pending = true;
        }
    }
}
