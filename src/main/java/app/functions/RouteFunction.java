package app.functions;

/**
 * Route tests bound to a captured screen class, picked by kind. Kind 5 (the default) is true for
 * the route that is that same class.
 */
public final class RouteFunction implements UnaryFunction {
    public final Class<?> target;
    public final int kind;

    public RouteFunction(Class<?> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object route) {
        return target != null && target.equals(route);
    }
}
