package scopes;

import io.reactivex.rxjava3.core.Scheduler;

import app.scheduler3.AndroidSchedulers;

/**
 * The main-thread scheduler under the name the video player uses.
 */
public final class GlobalScopes {
    private GlobalScopes() {
    }

    public static Scheduler getMainScheduler() {
        return AndroidSchedulers.getScheduler();
    }
}
