package app.navigation.model;

import app.functions.BoundFunction;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;

/**
 * Same check as NavigationIdMatcher, through a plain filter and map.
 */
public final class NavigationItemMatcher implements UnaryFunction {

    public final NavigationDrawerAdapter navigation;
    public final int navigationId;

    public NavigationItemMatcher(NavigationDrawerAdapter navigation, int navigationId) {
        this.navigation = navigation;
        this.navigationId = navigationId;
    }

    @Override
    public final Object apply(Object o) {
        NavigationItem selected = (NavigationItem) o;
        int selectedGroup =
                (Integer) this.navigation.groups.zipWithIndex().filter(new BoundFunction(selected, 7)).map(new NavigationMapper(0)).orElse(-1);
        return this.navigationId == selectedGroup;
    }

}
