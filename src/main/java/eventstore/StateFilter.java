package eventstore;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Filters of the video player's state streams, picked by kind. Kind 10 lets a true flag through
 * (the player is playing), so the first playing state starts the work that waits for it.
 */
public final class StateFilter implements Predicate<Object> {
    public final int kind;

    public StateFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object flag) {
        return (Boolean) flag;
    }
}
