package app.dispatch;

import app.functions.Thunk;

public final class MappedSupplier implements Thunk {

    public final LazySeq mapper;
    public final LazySeq source;

    public MappedSupplier(LazySeq source, LazySeq mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Object get() {
        // The tail of source must hold a LazySeq. mapper is appended after it, and this is
        // recomputed on every f() call.
        return ((LazySeq) this.source.tail().value()).append(this.mapper);
    }
}
