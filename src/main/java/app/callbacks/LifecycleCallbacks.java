package app.callbacks;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the activity parts (delegates, toolbar and drawer helpers): every lifecycle call is
 * empty until a subclass overrides it.
 */
public abstract class LifecycleCallbacks implements ActivityLifecycleListener, OptionsMenuListener {
    @Override
    public boolean onCreateMenu(LifecycleActivity activity, Menu menu) {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return onMenuItemClicked(item);
    }
}
