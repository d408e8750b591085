package app.functions;

import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex;

/**
 * Predicates bound to a captured value, picked by kind. Kind 7 (the default) takes a followed
 * mivibex id and is true when it is the captured mivibex's id.
 */
public final class CapturingPredicate implements UnaryFunction<Object, Boolean> {
    public final Object target;
    public final int kind;

    public CapturingPredicate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object id) {
        return target != null && ((Integer) id).intValue() == ((Mivibex) target).getId();
    }
}
