/*
 * Adapts a curried one-argument function to two arguments: target.apply(t) must return a function,
 * which is then applied to u.
 */
package app.functions;

public final class CurriedApply<T, U, R> implements BinaryFunction<T, U, R> {

  public final Object target;

  public CurriedApply(Object target) {
    this.target = target;
  }

  @Override
  public final R apply(T t, U u) {
    return ((UnaryFunction<U, R>) ((UnaryFunction<T, Object>) this.target).apply(t)).apply(u);
  }

}
