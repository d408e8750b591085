package app.mapping;

import app.playback.PreparationState;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Kind 21: passes a player's preparation state once the player is prepared.
 */
public final class ValueMapper implements Predicate<Object> {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object state) {
        return state == PreparationState.PREPARED;
    }
}
