package jp.lanvavex.sumo.app.contents.launch.tasks;

/**
 * createTask builds first, then second, and joins them in a io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable. Each createTask call builds
 * both again.
 */
public final class ComposedTask extends LaunchTask {
    public final LaunchTask first;
    public final LaunchTask second;

    public ComposedTask(String name, LaunchTask first, LaunchTask second) {
        super(name);
        this.first = first;
        this.second = second;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        io.reactivex.rxjava3.core.Completable firstTask = first.build();

        io.reactivex.rxjava3.core.Completable secondTask = second.build();

        return new io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable(firstTask, secondTask);
    }
}
