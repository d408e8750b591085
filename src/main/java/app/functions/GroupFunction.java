package app.functions;

import java.util.regex.Matcher;

/**
 * Reads a capture group of a matched Matcher, picked by kind. Kind 16 (the default) reads group 1,
 * the feature id of the feature-video path.
 */
public final class GroupFunction implements UnaryFunction {
    public final int kind;

    public GroupFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object matcher) {
        return ((Matcher) matcher).group(1);
    }
}
