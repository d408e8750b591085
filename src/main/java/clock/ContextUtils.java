package clock;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;

import org.joda.time.DateTime;

/**
 * The time the app goes by when it checks when a video may be played again, or counts screen
 * changes for ads: the device's clock, read when subscribed.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Single<DateTime> create(Context context) {
        return Single.fromCallable(DateTime::now);
    }

    /** The same, for RxJava 2 chains. */
    public static io.reactivex.Single<DateTime> now(Context context) {
        return io.reactivex.Single.fromCallable(DateTime::now);
    }
}
