/*
 * Composes three steps on every call: inner maps the stored key to a function, that function is
 * applied to the argument, and outer maps the result. Because of this, inner is queried again on
 * each apply.
 */
package app.functions;

public final class ComposedFunction<T, U, V> implements UnaryFunction<T, V> {

  public final UnaryFunction<Object, V> outer;
  public final UnaryFunction<Object, UnaryFunction<T, U>> inner;
  public final Object key;

  public ComposedFunction(UnaryFunction outer, UnaryFunction inner, Object key) {
    this.outer = outer;
    this.inner = inner;
    this.key = key;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final V apply(T t) {
    UnaryFunction<T, U> unary = (UnaryFunction) this.inner.apply(this.key);
    Object intermediate = unary.apply(t);
    return (V) this.outer.apply(intermediate);
  }

}
