package app.suppliers;

import java.io.IOException;

import app.util.function.ThrowingSupplier;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads from a server response, picked by kind. 15: the text of a rejected request's body (the
 * support desk's error description), or null when the response has no body.
 */
public final class ResponseSupplier implements ThrowingSupplier<Object, IOException> {
    public final Response response;
    public final int kind;

    public ResponseSupplier(Response response, int kind) {
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final Object get() throws IOException {
        final ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
