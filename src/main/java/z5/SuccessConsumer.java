package z5;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Success handlers picked by kind. 8 takes a value only to start (and keep) the work behind it; the
 * value itself is not used.
 */
public final class SuccessConsumer implements Consumer {
    public final int kind;

    public SuccessConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
    }
}
