/*
 * Predicate over a NavigationItem: it pushes the adapter's groups through a chain of helper
 * functions to get one int, and it is true only when that int equals the stored navigationId.
 */
package app.navigation.model;

import app.functions.MappingFunction;
import app.functions.PredicateSwitch;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;

public final class NavigationIdMatcher implements UnaryFunction {
    public final NavigationDrawerAdapter navigation;
    public final int navigationId;

    public NavigationIdMatcher(NavigationDrawerAdapter navigation, int navigationId) {
        this.navigation = navigation;
        this.navigationId = navigationId;
    }

    @Override
    public final Object apply(Object o) {
        NavigationItem selected = (NavigationItem) o;
        // The last filter keeps pairs whose first element is the selected instance itself. When
        // nothing is left, orElse supplies -1.
        int selectedGroup = (Integer) com.google.android.gms.internal.measurement.a_2.o(22,
                this.navigation.groups.zipWithIndex().pipe(new PredicateSwitch(19))
                        .chain(new MappingFunction(22))
                        .filter(new NavigationFilter(0, selected)))
                .orElse(-1);

        return this.navigationId == selectedGroup;
    }
}
