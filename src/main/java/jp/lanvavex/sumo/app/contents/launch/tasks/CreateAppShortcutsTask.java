/*
 * Launch task whose work is a single synchronous action taken from app.ui.SwitchCallback.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.Context;

import app.callbacks.LifecycleActivity;

/**
 * Launch task whose work runs in a io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction, where most tasks here use io.reactivex.rxjava3.internal.operators.completable.CompletableCreate.
 */
public final class CreateAppShortcutsTask extends LaunchTask {
    public final Context context;

    public CreateAppShortcutsTask(LifecycleActivity context) {
        super("create app shortcuts");
        this.context = context;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        app.ui.SwitchCallback createShortcuts = new app.ui.SwitchCallback(this, 8);
        // CompletableFromAction runs the action on each subscription; the completable completes
        // when the action returns and fails with whatever it throws.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(createShortcuts);
    }
}
