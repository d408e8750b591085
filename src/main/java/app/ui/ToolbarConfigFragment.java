package app.ui;

import android.content.res.Configuration;

import jp.lanvavex.sumo.R;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.holder.ValueHolder;

/**
 * Forwards lifecycle calls to a DrawerStateDelegate created with true. presenter holds the same
 * ToolbarHolder.
 */
public final class ToolbarConfigFragment extends LifecycleCallbacks {
    public final ValueHolder presenter;

    public final DrawerStateDelegate controller;
    /** A title given by the screen (updateTitle); null keeps the toolbar's own. */
    public String title;

    @Override
    public final void onPostCreate(LifecycleActivity owner) {
        this.controller.onPostCreate(owner);
        final android.widget.TextView mainTitle = owner.findViewById(R.id.main_title);
        if (title != null && mainTitle != null) {
            mainTitle.setVisibility(android.view.View.VISIBLE);
            mainTitle.setText(title);
        }
    }

    /** The delegate binds the toolbar as the action bar and builds the drawer toggle once the content is set. */
    @Override
    public final void onCreate(LifecycleActivity owner) {
        this.controller.onCreate(owner);
    }

    /** Shows title in the toolbar, now or once the toolbar is set up. */
    public final void updateTitle(String title) {
        this.title = title;
    }

    @Override
    public final void onDestroy(LifecycleActivity owner) {
        this.controller.onDestroy(owner);
    }

    @Override
    public final void onConfigurationChanged(LifecycleActivity activity, Configuration configuration) {
        this.controller.onConfigurationChanged(activity, configuration);
    }

    /**
     * Titled variant using android_column. The int argument only selects this constructor.
     */
    public ToolbarConfigFragment(int i) {
        ToolbarHolder ToolbarChild = new ToolbarHolder(R.string.android_column, R.drawable.abc_ic_ab_back_material);
        this.controller = new DrawerStateDelegate(ToolbarChild, true);
        this.presenter = new ValueHolder(ToolbarChild);
    }

    public ToolbarConfigFragment() {
        // Untitled variant: a title id of 0 skips setting the title.
        ToolbarHolder ToolbarChild = new ToolbarHolder(0, R.drawable.abc_ic_ab_back_material);
        this.controller = new DrawerStateDelegate(ToolbarChild, true);
        this.presenter = new ValueHolder(ToolbarChild);
    }
}
