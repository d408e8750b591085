package transforms;

import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleFragment;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Tests on the host's callback stream, picked by kind, over one fragment. Kind 6 passes the
 * results that the fragment sent under its callback id (the id set with setCallbackId, which
 * comes back as the request code).
 */
public final class FragmentMapper implements Predicate {
    public final LifecycleFragment fragment;
    public final int kind;

    public FragmentMapper(LifecycleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            default:
                return ((ActivityResultEvent) value).requestCode == fragment.activityResultHelper.resultCode_;
        }
    }
}
