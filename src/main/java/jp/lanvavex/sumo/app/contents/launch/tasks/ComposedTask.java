package jp.lanvavex.sumo.app.contents.launch.tasks;

/**
 * createTask builds first, then second, and joins them in a da.a_2. Each createTask call builds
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
    public final t9.a_2 createTask() {
        da.h_2 firstTask = first.build();

        da.h_2 secondTask = second.build();

        return new da.a_2(firstTask, secondTask);
    }
}
