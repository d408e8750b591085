package app.titles;

import java.net.URI;

import app.functions.UnaryFunction;

/**
 * Path tests bound to a captured path start, picked by kind. Kind 1 (the default) is true when the
 * URI's path begins with the start; a URI without a path gives false.
 */
public final class PathFunction implements UnaryFunction {
    public final String start;
    public final int kind;

    public PathFunction(String start, int kind) {
        this.start = start;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object uri) {
        String path = ((URI) uri).getPath();
        return path != null && path.startsWith(start);
    }
}
