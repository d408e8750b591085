package ui;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar buttons of a screen, picked by kind; kind 1 (the close button) closes the screen.
 */
public final class ToolbarActions implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ToolbarActions(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
