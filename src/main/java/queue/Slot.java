package queue;

import java.net.URI;
import java.util.ArrayDeque;

import app.functions.Equivalence;

/**
 * Holds one value, its loader and a queue of pending items.
 */
public final class Slot<A> {

    public A value;
    public final Equivalence<A> loader;
    public final ArrayDeque pending = new ArrayDeque<>();
    /** The value shown now (the history's current entry), the earlier ones and how entries compare. */
    public A current;
    public final ArrayDeque<A> previous = new ArrayDeque<>();
    public final Equivalence equivalence;

    public Slot(Equivalence loader, URI value) {
        // the slot starts out holding the URI itself
        this.value = (A) value;
        this.loader = loader;
        this.current = (A) value;
        this.equivalence = loader;
    }
}
