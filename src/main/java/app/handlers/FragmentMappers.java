package app.handlers;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a signal that a fragment's page sends on, picked by kind; kind 12 (the vote page) passes it
 * unchanged to the checks that follow.
 */
public final class FragmentMappers implements Function<Object, Object> {
    public final Object fragment;
    public final int kind;

    public FragmentMappers(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return value;
    }
}
