/*
 * Final generic subclass of d_2 with no members of its own.
 */
package app.rx.operators;

import ra.d_2;

public final class ConstantOperator<T> extends d_2<T> {
}
