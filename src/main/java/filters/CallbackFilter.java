package filters;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.watching.WebViewFragment;

/**
 * Kind 7: the link that a web page screen handed back in its result (the URI under
 * WebViewFragment.CALLBACK_KEY), or none when the result carries none.
 */
public final class CallbackFilter implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final int kind;

    public CallbackFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.data == null ? Maybe.none() : WebViewFragment.uriFromIntent(event.data);
    }
}
