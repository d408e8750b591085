/*
 * Four one-argument adapters, picked by kind, that combine the argument with the captured host and
 * menu values. They append with a comparator, test a pair's first element for equivalence, and
 * forward menu creation or item selection to an options-menu listener.
 */
package app.functions;

import android.view.Menu;
import android.view.MenuItem;

import app.callbacks.BaseOptionsMenuListener;
import app.callbacks.LifecycleActivity;
import app.callbacks.OptionsMenuListener;

import org.slf4j.Logger;

public final class MenuDispatchFunction implements UnaryFunction {
    public final int kind;
    public final Object host;
    public final Object menu;

    public MenuDispatchFunction(int kind, Object host, Object menu) {
        this.kind = kind;
        this.host = host;
        this.menu = menu;
    }

    @Override // app.functions.UnaryFunction
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.menu;
        Object obj3 = this.host;
        switch (i) {
            case 0:
                // Here host is the comparator and menu is the left operand.
                return ((Ord2.SimpleComparator) obj3).append(obj2, obj);
            case 1:
                // host is the Equivalence, and the captured value is the right side of the test.
                return ((Equivalence) obj3).equal(((Pair2) obj).first(), obj2);
            case 2:
                LifecycleActivity lifecycleActivity = (LifecycleActivity) obj3;
                Menu menu = (Menu) obj2;
                // The listener must be a BaseOptionsMenuListener; any other OptionsMenuListener
                // fails the cast.
                OptionsMenuListener optionsMenuListener = (BaseOptionsMenuListener) obj;
                Logger logger = LifecycleActivity.LOG;
                return optionsMenuListener.onCreateMenu(lifecycleActivity, menu);
            default:
                LifecycleActivity lifecycleActivity2 = (LifecycleActivity) obj3;
                MenuItem menuItem = (MenuItem) obj2;
                OptionsMenuListener optionsMenuListener2 = (BaseOptionsMenuListener) obj;
                Logger logger2 = LifecycleActivity.LOG;
                // Selection passes only the captured MenuItem to the listener.
                return optionsMenuListener2.onMenuItemSelected(menuItem);
        }
    }
}
