package dispatch;

import app.dispatch.Doc;
import app.functions.Thunk;

/**
 * A deferred list, picked by kind. Kind 1 gives the captured list itself, so it can stand as the
 * lazy tail after a new head.
 */
public final class ParserMap implements Thunk {
    public final Doc list;
    public final int kind;

    public ParserMap(Doc list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object f() {
        return list;
    }
}
