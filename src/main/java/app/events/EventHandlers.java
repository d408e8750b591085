package app.events;

import app.callbacks.ActivityResultEvent;
import app.util.function.ValueConsumer;

import io.reactivex.rxjava3.functions.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Steps on result streams, picked by kind. Kind 16 maps a result to whether it was RESULT_OK;
 * kind 17 takes the final event of a chain, which only needs recording.
 */
public final class EventHandlers implements Function<Object, Object>, ValueConsumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(EventHandlers.class);
    public final int kind;

    public EventHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return value instanceof ActivityResultEvent ? (Object) ((ActivityResultEvent) value).isResultOk() : value;
    }

    @Override
    public final void accept(Object value) {
        LOG.debug("event {}", value);
    }
}
