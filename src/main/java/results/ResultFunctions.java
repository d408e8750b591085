package results;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;

import io.reactivex.rxjava3.functions.Function;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;

/**
 * Result mappings picked by kind; kind 8 gives the help-centre page a result asks for.
 */
public final class ResultFunctions implements Function<Object, Object> {
    public final int kind;

    public ResultFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.data == null ? Maybe.none() : SupportDeskActivity.extractHelpUri(event.data);
    }
}
