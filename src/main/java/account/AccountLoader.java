package account;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;

import org.joda.time.DateTime;

/**
 * The request time of a new user's authorization: the device's clock when the Single is
 * subscribed. The request token is derived from it.
 */
public final class AccountLoader {
    private AccountLoader() {
    }

    public static Single<DateTime> load(Context context) {
        return Single.fromCallable(DateTime::now);
    }
}
