package app.dispatch;

import app.functions.Thunk;
import app.functions.ValueHolder;

public final class UnwrappingSupplier implements Thunk {

    public final Thunk supplier;

    public UnwrappingSupplier(ValueHolder valueHolder) {
        this.supplier = valueHolder;
    }

    @Override
    public final Object f() {
        // Calls the held supplier again on every f() and wraps its result in a app.dispatch.Doc.
        return app.dispatch.Doc.of(this.supplier.f());
    }
}
