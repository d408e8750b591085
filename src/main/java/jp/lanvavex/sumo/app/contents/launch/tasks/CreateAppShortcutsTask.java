package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.Context;

import app.callbacks.LifecycleActivity;

/**
 * Launch task whose work runs in a da.e_2, where most tasks here use da.b_2.
 */
public final class CreateAppShortcutsTask extends LaunchTask {
    public final Context context;

    public CreateAppShortcutsTask(LifecycleActivity context) {
        super("create app shortcuts");
        this.context = context;
    }

    @Override
    public final t9.a_2 createTask() {
        ub.c_2 createShortcuts = new ub.c_2(this, 8);
        return new da.e_2(createShortcuts);
    }
}
