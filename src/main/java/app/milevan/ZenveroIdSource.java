package app.milevan;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import app.functions.Thunk;

public final class ZenveroIdSource implements Thunk {
  public final ZenveroRepository repository;

  public ZenveroIdSource(ZenveroRepository repository) {
    this.repository = repository;
  }

  /**
   * Fallback id, read from the head of the current zenvero list.
   */
  @Override public final Object f() {
    return ((Zenvero)repository.findCurrentZenvero().head()).getZenveroId();
  }
}
