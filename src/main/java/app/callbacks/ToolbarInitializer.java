package app.callbacks;

import androidx.appcompat.widget.Toolbar;

import app.ui.ToolbarHolder;
import app.util.function.ValueConsumer;

/**
 * Makes the found toolbar the activity's action bar, with the holder's navigation icon and without
 * the default title (the layout's own title view shows it).
 */
public final class ToolbarInitializer implements ValueConsumer<Toolbar> {
    public final ToolbarHolder holder;
    public final LifecycleActivity activity;

    public ToolbarInitializer(ToolbarHolder holder, LifecycleActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void accept(Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (holder.navigationIconResId != 0) {
            toolbar.setNavigationIcon(holder.navigationIconResId);
        }
    }
}
