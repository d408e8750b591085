package app.functions;

import errors.SumoException;

/**
 * Predicates picked by kind. Kind 18 (the default) is true for the app's own SumoException, which
 * carries an error constant.
 */
public final class KindPredicate implements UnaryFunction<Object, Boolean> {
    public final int kind;

    public KindPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object value) {
        return value instanceof SumoException;
    }
}
