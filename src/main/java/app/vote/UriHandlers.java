package app.vote;

import app.functions.UnaryFunction;

import java.net.URI;

/**
 * Link filters of the vote page, by kind. Kind 2: a link stays in the vote's web view while it is
 * a page of the vote itself (the path of the page shown); any other link is opened by the app.
 */
public final class UriHandlers implements UnaryFunction<URI, Boolean> {
    public final URI page;
    public final int kind;

    public UriHandlers(URI page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Boolean apply(URI link) {
        return link.getPath() != null && link.getPath().startsWith(page.getPath());
    }
}
