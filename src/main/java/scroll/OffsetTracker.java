package scroll;

import java.net.URI;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.playback.PlayState;
import app.watching.WebViewFragment;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.function.ThrowingBiFunction;

/**
 * Steps on the player and result streams, picked by kind: 4 maps a web page's result to the URI it
 * asks to open; 9 tells whether playback has completed; 10 and 11 log a stream's failure.
 */
public final class OffsetTracker implements ThrowingBiFunction<Object, Object, Object>, Function<Object, Object>, Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(OffsetTracker.class);
    public final int kind;

    public OffsetTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object preparation, Object play) {
        return play == PlayState.COMPLETED;
    }

    @Override
    public final Object apply(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        final Maybe<URI> uri = event.data == null ? Maybe.none() : WebViewFragment.uriFromIntent(event.data);
        return uri;
    }

    @Override
    public final void accept(Throwable error) {
        LOG.warn("stream failed (kind " + kind + ")", error);
    }
}
