/*
 * Uncaught-exception handler that opens MaintenanceActivity when
 * ThrowableChecker.containsTargetException matches the throwable, and in that case does not call
 * the wrapped handler; any other throwable is logged at error level and passed to the default
 * handler given at construction.
 */
package app.lifecycle;

import android.app.Application;
import android.content.Intent;

import jp.lanvavex.sumo.app.activities.detail.MaintenanceActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;

import org.slf4j.Logger;

public final class MaintenanceCrashHandler
        implements Thread.UncaughtExceptionHandler {

  public final Application application;

  /** Holding ref to original/system default handler here. */
  public final Thread.UncaughtExceptionHandler defaultHandler;

  public MaintenanceCrashHandler(Application application,
                                 Thread.UncaughtExceptionHandler defaultHandler) {
    this.application = application;
    this.defaultHandler = defaultHandler;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {

    if (SumoApplication.ThrowableChecker.containsTargetException(throwable)) {
      // Show the maintenance screen instead of crashing:
      final Intent intent = new Intent(application, MaintenanceActivity.class);
      // NEW_TASK is required because the activity is started from the application context rather
      // than from an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      application.getApplicationContext().startActivity(intent);
    } else {
      final Logger logger = SumoApplication.ThrowableChecker.logger;
      logger.error("uncaught exception", throwable);
      defaultHandler.uncaughtException(thread, throwable);
    }
  }
}
