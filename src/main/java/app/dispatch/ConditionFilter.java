package app.dispatch;

import app.functions.Condition;
import app.functions.UnaryFunction;

/**
 * A Condition as a predicate function, picked by kind; every kind (1 at its call site) asks the
 * condition.
 */
public final class ConditionFilter implements UnaryFunction<Object, Boolean> {
    public final Condition<Object> condition;
    public final int kind;

    @SuppressWarnings("unchecked")
    public ConditionFilter(Condition<?> condition, int kind) {
        this.condition = (Condition<Object>) condition;
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object value) {
        return condition.test(value);
    }
}
