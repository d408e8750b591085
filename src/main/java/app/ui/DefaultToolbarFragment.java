package app.ui;

import app.callbacks.SwitchCallback;

public final class DefaultToolbarFragment extends ZenveroToolbarFragment {
    public static final int defaultFlag = 0;

    public final DrawerStateDelegate controller;

    /**
     * Uses the default config and a DrawerStateDelegate given false, and registers this component
     * as a listener of that delegate.
     */
    public DefaultToolbarFragment() {
        super(new ZenveroToolbarFragment.ToolbarConfig());
        this.controller = new DrawerStateDelegate(toolbarHelper, false);
        SwitchCallback callback = new SwitchCallback(this, 2);
        controller.pendingCallbacks.add(callback);
    }

    /** The delegate binds the toolbar as the action bar once the content is set (the screen's fragments use it). */
    @Override
    public final void onCreate(app.callbacks.LifecycleActivity activity) {
        controller.onCreate(activity);
    }

}
