package functions;

import java.util.concurrent.Callable;

/**
 * A value offered as a Callable, picked by kind. Kind 0 (the default, VideoPlaybackFragment)
 * gives the wrapped value itself, so a stream can carry it to its consumer.
 */
public final class CallableAdapter implements Callable<Object> {
    public final Object value;
    public final int kind;

    public CallableAdapter(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return value;
    }
}
