package app.callbacks;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Takes part in the host activity's options menu.
 */
public interface OptionsMenuListener {
    boolean onCreateMenu(LifecycleActivity activity, Menu menu);

    boolean onMenuItemSelected(MenuItem item);

    /** The menu item this listener stands for; none by default. */
    default MenuItem getItem() {
        return null;
    }
}
