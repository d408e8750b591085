package app.callbacks;

import app.util.function.ValueConsumer;

/**
 * Hands a request's result to its fragment, picked by kind. Kind 5: the vote page that the vote
 * POST answered with is loaded into the vote fragment's web view.
 */
public final class FragmentCallbacks implements ValueConsumer<Object> {
    public final LifecycleFragment fragment;
    public final int kind;

    public FragmentCallbacks(LifecycleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        new NotificationConsumer(fragment, 5).accept(result);
    }
}
