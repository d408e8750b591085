package app.intent;

import android.content.Intent;

import java.net.URI;

import app.dispatch.Maybe;

import routing.UrlRequester;

/**
 * Reads the page address an intent carries, as text, for the patterns (such as "bashoId=") that
 * pick values out of it.
 */
public final class IntentParser {
    private IntentParser() {
    }

    public static Maybe<String> parse(Intent intent) {
        final Maybe<URI> uri = UrlRequester.getUri(intent);
        return uri instanceof Maybe.Some ? new Maybe.Some<>(uri.get().toString()) : Maybe.none();
    }
}
