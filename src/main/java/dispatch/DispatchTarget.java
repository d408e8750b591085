package dispatch;

import app.functions.Thunk;
import options.ThunkImpl;

/**
 * Thunks bound to a fragment, picked by kind. Kind 1 (the default, VideoPlaybackFragment's
 * source) gives the wrapped thunk's value each time it is asked.
 */
public final class DispatchTarget implements ThunkImpl {
    public final int kind;
    public final Object owner;
    public final Thunk source;

    public DispatchTarget(int kind, Object owner, Thunk source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object f() {
        return source.get();
    }
}
