/*
 * Unary function whose result depends on the mode fixed at construction.
 */
package app.util2;

import app.dispatch.Observable;


import app.functions.UnaryFunction;

import app.tracking.NetworkTypeGroups;

public final class SettingFilter implements UnaryFunction {
    public final int mode;

    public SettingFilter(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Keeps any value other than "system"; a null input also gives true.
                return !"system".equals((String) obj);
            default:
                {
                    // Any other mode requires an Integer input, or throws ClassCastException, and
                    // returns "4G" whatever the value.
                    Integer networkType = (Integer) obj;
                    Observable<Integer> types = NetworkTypeGroups.KNOWN_TYPES;
                    return "4G";
                }
        }
    }
}
