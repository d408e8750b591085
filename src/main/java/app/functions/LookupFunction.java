package app.functions;

/**
 * Looks a value up from its text, picked by kind. Kind 8 (the default) reads a video id from the
 * feature-video path: the number, or None for text that is not a decimal int.
 */
public final class LookupFunction implements UnaryFunction {
    public final int kind;

    public LookupFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object text) {
        return new ParseFunction(17).apply(text);
    }
}
