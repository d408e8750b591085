package delegate;

import java.net.URI;

import app.dispatch.Maybe;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;

import routing.UrlRequester;

/**
 * Portal steps, picked by kind; kind 2 opens the page that the summary page asked for.
 */
public final class PortalConsumer implements ValueConsumer<Object> {
    public final PortalActivity activity;
    public final int kind;

    public PortalConsumer(PortalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        final Object uri = value instanceof Maybe ? ((Maybe) value).orNull() : value;
        if (uri instanceof URI) {
            UrlRequester.open(activity, (URI) uri);
        }
    }
}
