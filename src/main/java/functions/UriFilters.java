package functions;

import java.net.URI;

import app.functions.UnaryFunction;

/**
 * Kind 2: the membership page keeps in its web view only the page itself (same path); any other
 * link, such as the purchase link, is handed back to the screen.
 */
public final class UriFilters implements UnaryFunction {
    public final URI uri;
    public final int kind;

    public UriFilters(URI uri, int kind) {
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((URI) value).getPath() != null && ((URI) value).getPath().equals(uri.getPath());
    }
}
