package app.functions;

import app.dispatch.Maybe;

/**
 * Parses decimal text, picked by kind. Kind 17 (the default) gives the number, or None for text
 * that is not a decimal int.
 */
public final class ParseFunction implements UnaryFunction {
    public final int kind;

    public ParseFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object text) {
        try {
            return Maybe.of(Integer.valueOf((String) text));
        } catch (NumberFormatException e) {
            return Maybe.none();
        }
    }
}
