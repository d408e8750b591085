package conditions;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.watching.WebViewFragment;

/**
 * Kinds 5 and 6: passes the results of a web page screen that hand back a link to open elsewhere
 * (the page URI under WebViewFragment.CALLBACK_KEY).
 */
public final class ResultConditions implements io.reactivex.rxjava3.functions.Predicate<Object> {
    public final int kind;

    public ResultConditions(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.data != null && WebViewFragment.uriFromIntent(event.data) instanceof Maybe.Some;
    }
}
