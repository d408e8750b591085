package handlers;

import android.app.Activity;

import java.net.URI;

import app.util.function.ValueConsumer;

import routing.UrlRequester;

/**
 * Acts on a screen's page results, picked by kind; kind 8 opens the page the result names.
 */
public final class ResultHandlers implements ValueConsumer<Object> {
    public final Activity activity;
    public final int kind;

    public ResultHandlers(Activity activity, int kind) {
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
