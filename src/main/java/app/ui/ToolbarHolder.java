/*
 * Holds the title and navigation icon resources for a screen's toolbar. When bindToolbar runs, it
 * finds the toolbar view and lets ToolbarInitializer set it up. If a title resource is set, it
 * also writes that resource into a title TextView reached from the toolbar.
 */
package app.ui;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.LifecycleActivity;
import app.callbacks.ToolbarInitializer;
import app.dispatch.Maybe;
import app.functions.ValueConverter;

import jp.lanvavex.sumo.R;

public final class ToolbarHolder {
    public final int titleResId;
    public final int navigationIconResId;
    /**
     * Empty until bindToolbar runs, so code that reads it earlier sees no toolbar.
     */
    public Maybe<Toolbar> toolbar = Maybe.empty();

    public ToolbarHolder(int titleResId, int navigationIconResId) {
        this.titleResId = titleResId;
        this.navigationIconResId = navigationIconResId;
    }

    public final void bindToolbar(LifecycleActivity activity) {
        toolbar = Maybe.ofNullable((Toolbar) activity.findViewById(R.id.tool_bar));
        toolbar.ifPresent(new ToolbarInitializer(this, activity));
        int titleResId = this.titleResId;
        // A titleResId of 0 means no title, which leaves the toolbar's title view untouched.
        if (titleResId != 0) {
            Maybe title = com.google.android.gms.internal.measurement.a_2.o(8, toolbar.flatMap(new ValueConverter(8)));
            if (title instanceof Maybe.Some) {
                TextView toolbarTitle = (TextView) title.get();
                toolbarTitle.setVisibility(0);
                toolbarTitle.setText(titleResId);
            }
        }
    }
}
