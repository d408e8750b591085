package app.launch.init;

import da.e_2;
import v2.u_2;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

public final class CreateCookieTask extends LaunchTask {

    public CreateCookieTask() {
        super("Create Cookie Instance");
    }

    @Override
    public final t9.a_2 createTask() {
        // Builds a new task object on every call; nothing is cached.
        return new e_2(new u_2(7));
    }

}
