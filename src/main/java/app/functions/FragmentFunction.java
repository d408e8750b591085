package app.functions;

/**
 * Functions bound to a fragment, picked by kind. Only kind 8 is made (SettingsFunction kind 6,
 * which has no caller); its body is unknown, so it answers the captured fragment whatever it is
 * given.
 */
public final class FragmentFunction implements UnaryFunction {
    public final Object fragment;
    public final int kind;

    public FragmentFunction(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object ignored) {
        return fragment;
    }
}
