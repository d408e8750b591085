package app.adapters;

import app.util.function.ValueConsumer;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes a stream's values to an app consumer; kind names the use.
 */
public final class ConsumerAdapter implements Consumer<Object> {
    public final ValueConsumer consumer;
    public final int kind;

    public ConsumerAdapter(ValueConsumer consumer, int kind) {
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        consumer.accept(value);
    }
}
