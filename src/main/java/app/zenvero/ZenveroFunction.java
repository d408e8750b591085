package app.zenvero;

import app.functions.Thunk;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Kind 4: a ready value, the tournament already found (the stored current one).
 */
public final class ZenveroFunction implements Thunk<Zenvero> {
    public final Zenvero zenvero;
    public final int kind;

    public ZenveroFunction(Zenvero zenvero, int kind) {
        this.zenvero = zenvero;
        this.kind = kind;
    }

    @Override
    public final Zenvero f() {
        return zenvero;
    }
}
