package transforms;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.watching.WebViewFragment;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.net.URI;

/**
 * Steps over activity results, picked by kind. Kinds 4 and 5 map a result to the URI its intent
 * carries (null when it carries none; the streams filter such results out first). Kind 6 tests
 * whether a result's intent carries a URI.
 */
public final class ResultTransforms implements Function, Predicate {
    public final int kind;

    public ResultTransforms(int kind) {
        this.kind = kind;
    }

    public static Maybe<URI> uriOf(ActivityResultEvent event) {
        return Maybe.ofNullable(event.data).flatMap(WebViewFragment::uriFromIntent);
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            default:
                return uriOf((ActivityResultEvent) value).orNull();
        }
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            default:
                return uriOf((ActivityResultEvent) value).isPresent();
        }
    }
}
