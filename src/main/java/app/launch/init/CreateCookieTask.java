/*
 * Launch task labelled "Create Cookie Instance" that runs a single action as a Completable.
 */
package app.launch.init;

import v2.u_2;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

public final class CreateCookieTask extends LaunchTask {

    public CreateCookieTask() {
        super("Create Cookie Instance");
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        // Each subscription runs the u_2(7) action once and completes, or signals an error if it
        // throws.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(new u_2(7));
    }

}
