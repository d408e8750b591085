package receivers;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.URI;

import routing.UrlRequester;

/**
 * Kind 5: a web-only screen opens the link its page handed back (the screen of its route, or the
 * browser for another site).
 */
public final class ResultReceivers implements Consumer<Object> {
    public final Activity activity;
    public final int kind;

    public ResultReceivers(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object uri) {
        if (uri instanceof URI) {
            UrlRequester.open(activity, (URI) uri);
        }
    }
}
