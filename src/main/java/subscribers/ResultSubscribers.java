package subscribers;

import android.app.Activity;

import java.net.URI;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.watching.WebViewFragment;
import routing.UrlRequester;

/**
 * Result handlers bound to an activity, picked by kind. Kind 7 (the default: VideoActivity,
 * TorikumiActivity) opens the link a web page screen handed back (ResultConditions kind 6 lets only
 * those through).
 */
public final class ResultSubscribers implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final Activity activity;
    public final int kind;

    public ResultSubscribers(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Maybe<URI> uri = WebViewFragment.uriFromIntent(((ActivityResultEvent) value).data);
        if (uri instanceof Maybe.Some) {
            UrlRequester.open(activity, uri.get());
        }
    }
}
