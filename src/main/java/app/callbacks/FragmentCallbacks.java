package app.callbacks;

import app.dispatch.Maybe;
import app.util.function.ValueConsumer;

import java.net.URI;

/**
 * Hands a request's result to its fragment, picked by kind. Kind 5: the vote POST answers with a
 * redirect; the page that its Location names is loaded into the vote fragment's web view.
 */
public final class FragmentCallbacks implements ValueConsumer<Object> {
    public final LifecycleFragment fragment;
    public final int kind;

    public FragmentCallbacks(LifecycleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object location) {
        ((Maybe<String>) location).map(URI::create).ifPresent(new NotificationConsumer(fragment, 5));
    }
}
