package consumers;

import app.util.function.ValueConsumer;

/**
 * Consumers picked by kind. Kind 7 (the default, MediaControllerView.refreshFullScreenState) takes
 * the active full-screen state; the state carries nothing more to apply, so it does nothing.
 */
public final class IndexedConsumer implements ValueConsumer<Object> {
    public final int kind;

    public IndexedConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
    }
}
