package app.functions;

import errors.SumoException;

/**
 * Functions picked by kind. Kind 21 (the default) gives the server error code of a SumoException.
 */
public final class KindFunction implements UnaryFunction<Object, Object> {
    public final int kind;

    public KindFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((SumoException) value).getConstant().code;
    }
}
