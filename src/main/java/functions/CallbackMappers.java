package functions;



import app.functions.UnaryFunction;

/**
 * Turns a value into the action that hands it to a captured function, picked by kind. Kind 5 (the
 * default, VideoActivity) makes the action that applies the page title.
 */
public final class CallbackMappers implements UnaryFunction {
    public final UnaryFunction target;
    public final int kind;

    public CallbackMappers(UnaryFunction target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object value) {
        return new Action() {
            @Override
            public void run() {
                target.apply(value);
            }
        };
    }
}
