package ui;

import android.view.MenuItem;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

/**
 * Handles the action bar's up (home) item of its screen: it goes back.
 */
public final class MenuHandler extends LifecycleCallbacks {
    public LifecycleActivity activity;

    @Override
    public final void onCreate(LifecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClicked(MenuItem item) {
        if (item.getItemId() == android.R.id.home && activity != null) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
