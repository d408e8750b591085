package com.google.android.gms.common.api.internal;

import java.util.Collections;
import java.util.List;

/**
 * The app's constants and outlined helpers that the minifier placed in this package.
 */
public final class a_2 {
    /** The permission the location check asks for. */
    public static final String[] n = {"android.permission.ACCESS_FINE_LOCATION"};

    private a_2() {
    }

    /** The drawer's menu items for a supported locale (the menu is the same in every language). */
    public static app.dispatch.Observable<app.navigation.model.NavigationItem> v(java.util.Locale locale) {
        return app.navigation.model.NavigationItems.items;
    }

    /** A list holding the one element. */
    public static <T> List<T> w(T element) {
        return Collections.singletonList(element);
    }
}
