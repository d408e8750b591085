package app.filters;

import app.watching.WebViewFragment;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Filters on values that a page sends on, by kind. Kind 8: the vote page's own web view, once it
 * has finished loading.
 */
public final class ValuePredicates implements Predicate<Object> {
    public final int kind;

    public ValuePredicates(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return value instanceof WebViewFragment;
    }
}
