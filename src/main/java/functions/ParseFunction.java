package functions;

import java.net.URI;

import app.functions.UnaryFunction;

/**
 * Kind 13: the text of a link becomes its URI (a malformed one throws IllegalArgumentException).
 */
public final class ParseFunction implements UnaryFunction {
    public final int kind;

    public ParseFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return URI.create((String) value);
    }
}
