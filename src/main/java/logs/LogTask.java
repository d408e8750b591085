package logs;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Callable;

import app.common.AppContextHolder;

import com.contentful.java.cda.rich.CdaRichFunctionDispatcher;

/**
 * The application-wide launch tasks (extra loggers, cookie store, mobile ads) that
 * SumoApplication runs off the main thread at start, in order.
 */
public final class LogTask implements Callable<Object> {
    public final Context context;

    public LogTask(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        return new CdaRichFunctionDispatcher(11).apply(new AppContextHolder((Application) context.getApplicationContext()));
    }
}
