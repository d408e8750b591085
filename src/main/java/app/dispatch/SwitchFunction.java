package app.dispatch;

import app.functions.UnaryFunction;

import java.net.URI;
import java.util.regex.Pattern;

/**
 * Link filters of a page, by kind. Kind 1: a link stays in the page's web view when its path
 * matches the page's path pattern (for example "/api/v1/hoshitorihyo/([0-9]+)"); any other link is
 * opened by the app.
 */
public final class SwitchFunction implements UnaryFunction<URI, Boolean> {
    public final String pathPattern;
    public final int kind;

    public SwitchFunction(String pathPattern, int kind) {
        this.pathPattern = pathPattern;
        this.kind = kind;
    }

    @Override
    public final Boolean apply(URI link) {
        return link.getPath() != null && Pattern.matches(pathPattern, link.getPath());
    }
}
