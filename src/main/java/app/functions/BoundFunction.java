package app.functions;

import app.dispatch.Observable;
import app.navigation.model.NavigationItem;

/**
 * Tests bound to a captured value, picked by kind. Kind 7 takes a pair of a navigation group and
 * its position, and is true when the captured item is one of that group's children (the same
 * instance, not an equal one).
 */
public final class BoundFunction implements UnaryFunction {
    public final Object target;
    public final int kind;

    public BoundFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object pair) {
        NavigationItem group = (NavigationItem) ((Pair2) pair).first();
        Observable<NavigationItem> children = group.children;
        for (NavigationItem child : children) {
            if (child == target) {
                return true;
            }
        }
        return false;
    }
}
