/*
 * Final subclass of raw a_2 declaring no members of its own.
 */
package app.rx.operators;

import ra.a_2;

public final class EmptyObserver<T> extends a_2 {
}
