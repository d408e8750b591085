package results;

import android.app.Activity;

import java.net.URI;

import app.dispatch.Maybe;
import app.util.function.ValueConsumer;

import routing.UrlRequester;

/**
 * Acts on a screen's page results, picked by kind; kind 6 opens the page that the result asks
 * for.
 */
public final class ResultHandler implements ValueConsumer<Object> {
    public final Activity activity;
    public final int kind;

    public ResultHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        final Maybe uri = (Maybe) value;
        if (uri instanceof Maybe.Some) {
            UrlRequester.open(activity, (URI) uri.get());
        }
    }
}
