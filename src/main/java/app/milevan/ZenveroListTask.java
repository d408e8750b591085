package app.milevan;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import app.dispatch.Observable;

import types.TypeCapture;

/**
 * Subclassing fixes Observable<Zenvero> as a type argument that stays readable at runtime.
 */
public final class ZenveroListTask extends TypeCapture<Observable<Zenvero>> {
  public ZenveroListTask() {}
}
