package app.launch.init;

import android.app.Application;

import da.e_2;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

public final class ExtraLoggerTask extends LaunchTask {

    /**
     * Kept so the work built with this instance in createTask() can reach the Application.
     */
    public final Application application;

    public ExtraLoggerTask(final Application application) {
        super("Initialize ExtraLoggerInstance");
        this.application = application;
    }

    @Override
    public final t9.a_2 createTask() {
        return new e_2(new com.contentful.java.cda.b_2(this, 11));
    }
}
