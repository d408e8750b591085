package app.params;

import android.content.Intent;

import app.dispatch.Maybe;
import app.functions.UnaryFunction;

import java.net.URI;

import routing.UrlRequester;

/**
 * Optional values of a screen's intent, by kind. Kind 16: the vote link's origin when it came from
 * the venue's QR code (its query holds from=qr), else nothing.
 */
public final class MaybeFunctions implements UnaryFunction<Object, Maybe<Object>> {
    public final int kind;

    public MaybeFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Maybe<Object> apply(Object intent) {
        final Maybe<URI> uri = UrlRequester.getUri((Intent) intent);
        if (uri instanceof Maybe.Some) {
            final String query = uri.get().getQuery();
            if (query != null && ("&" + query + "&").contains("&from=qr&")) {
                return Maybe.of((Object) "qr");
            }
        }
        return Maybe.none();
    }
}
