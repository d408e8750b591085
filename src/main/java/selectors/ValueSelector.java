package selectors;

import app.callbacks.ActivityResultEvent;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Result filters of the web page screens, picked by kind. Kind 6: the page's results that came
 * back OK with an intent (a page to open).
 */
public final class ValueSelector implements Predicate<Object> {
    public final int kind;

    public ValueSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.isResultOk() && event.data != null;
    }
}
