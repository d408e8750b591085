/*
 * Predicate with two modes picked by kind. Kind 0 tests whether a Pair2's first element is this
 * item. Any other kind tests whether a class's Route annotation lists the item's navigationId.
 * Each mode returns a Boolean boxed as Object.
 */
package app.navigation.model;

import app.functions.Pair2;
import app.functions.UnaryFunction;
import routing.Route;

public final class NavigationFilter implements UnaryFunction {

    public final int kind;
    public final NavigationItem item;

    public NavigationFilter(int i, NavigationItem that) {
        kind = i;
        this.item = that;
    }

    @Override
    public final Object apply(Object candidate) {
        boolean matched = false;
        switch (kind) {
            case 0:
                // This compares references, not equals, so only this very instance matches, not
                // another NavigationItem with the same navigationId.
                return ((Pair2) candidate).first() == item;

            default: {
                // Matches classes whose annotation lists this item's navigation id.
                Class<?> type = (Class<?>) candidate;
                // The candidate must carry Route: getAnnotation returns null otherwise
                // and this line throws.
                int[] navigationIds = type.getAnnotation(Route.class).navigationId();
                for (int navigationId : navigationIds) {
                    if (navigationId == item.navigationId) {
                        matched = true;
                        break;
                    }
                }
                return matched;
            }
        }
    }
}
