package mappers;

import app.functions.UnaryFunction;

/**
 * Kind 4: a numeric id as the text that a request carries (the support request's user id).
 */
public final class IdMapper implements UnaryFunction {
    public final int kind;

    public IdMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object id) {
        return String.valueOf(id);
    }
}
