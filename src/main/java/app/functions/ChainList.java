package app.functions;

import java.util.LinkedList;

/**
 * A list built by adding at the front (ListFunction kind 0).
 */
public final class ChainList {
    private ChainList() {
    }

    public static final class Builder<A> {
        public final LinkedList<A> items = new LinkedList<>();

        /** Puts the item at the front and returns this builder. */
        public final Builder<A> prepend(A item) {
            items.addFirst(item);
            return this;
        }
    }
}
