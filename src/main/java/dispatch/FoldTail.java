package dispatch;

import app.dispatch.Doc;
import app.functions.FoldFunction;
import app.functions.Thunk;
import app.functions.ValueHolder;

/**
 * The fold of the pieces after the head of a list, computed when asked for; the empty rest gives
 * the zero value.
 */
public final class FoldTail implements Thunk {
    public final Doc pieces;
    public final FoldFunction fold;
    public final Object zero;

    public FoldTail(Doc pieces, FoldFunction fold, Object zero) {
        this.pieces = pieces;
        this.fold = fold;
        this.zero = zero;
    }

    @Override
    public final Object f() {
        Doc rest = (Doc) pieces.tail().compute();
        if (rest.isEmpty()) {
            return zero;
        }
        return fold.combine(rest.head(), new ValueHolder(new FoldTail(rest, fold, zero)));
    }
}
