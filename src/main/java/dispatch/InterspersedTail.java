package dispatch;

import app.dispatch.Doc;
import app.functions.Thunk;

/**
 * The lazy tail of a list with a separator between its items: each item after the head comes
 * after one separator, and nothing follows the last item.
 */
public final class InterspersedTail implements Thunk {
    public final Doc list;
    public final Object separator;

    public InterspersedTail(Doc list, Object separator) {
        this.list = list;
        this.separator = separator;
    }

    @Override
    public final Object f() {
        Doc rest = (Doc) list.tail().compute();
        if (rest.isEmpty()) {
            return Doc.empty();
        }
        Object item = rest.head();
        InterspersedTail after = new InterspersedTail(rest, separator);
        return new Doc.Cons<Object>(separator, () -> new Doc.Cons<Object>(item, after));
    }
}
