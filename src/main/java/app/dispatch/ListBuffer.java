package app.dispatch;

/**
 * A list being built: the items so far and the item to add last (SingleArgFunction kind 4 turns
 * it into a list node).
 */
public final class ListBuffer<A> {
    public final Observable<A> items;
    public final A last;

    public ListBuffer(Observable<A> items, A last) {
        this.items = items;
        this.last = last;
    }
}
