package results;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;

/**
 * Result mappings picked by kind; kind 8 gives the help-centre page a result asks for.
 */
public final class ResultFunctions implements Function<Object, Object>, Predicate<Object> {
    public final int kind;

    public ResultFunctions(int kind) {
        this.kind = kind;
    }

    /** Kind 8: whether the result asks for a help-centre page. */
    @Override
    public final boolean test(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.data != null && SupportDeskActivity.extractHelpUri(event.data).isPresent();
    }

    @Override
    public final Object apply(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.data == null ? Maybe.none() : SupportDeskActivity.extractHelpUri(event.data);
    }
}
