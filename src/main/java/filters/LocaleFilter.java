package filters;

import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.functions.UnaryFunction;

/**
 * Kind 1: an optional header as a list of none or one header, so that optional headers can be
 * appended to a header list.
 */
public final class LocaleFilter implements UnaryFunction<Object, Object> {
    public final int kind;

    public LocaleFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return Observable.from((Maybe<?>) value);
    }
}
