package app.dispatch;

import app.functions.Thunk;

public final class MappedSupplier implements Thunk {

    public final app.dispatch.Doc mapper;
    public final app.dispatch.Doc source;

    public MappedSupplier(app.dispatch.Doc source, app.dispatch.Doc mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Object f() {
        // The tail of source must hold a app.dispatch.Doc. mapper is appended after it, and this is
        // recomputed on every f() call.
        return ((app.dispatch.Doc) this.source.tail().value()).append(this.mapper);
    }
}
