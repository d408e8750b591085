/*
 * Adapts a mapping according to kind. Kind 0 returns a ComposedFunction2 that captures the mapping
 * and the argument without calling the mapping. Any other kind applies the mapping to
 * TitleRelatedPatterns and casts the result to Boolean.
 */
package app.functions;

import app.ui2.TitleRouteMatcher;

public final class MappedFunction<T, V> implements UnaryFunction<T, V> {

  public final int kind;
  public final UnaryFunction mapping;

  public MappedFunction(UnaryFunction mapping, int kind) {
    this.kind = kind;
    this.mapping = mapping;
  }

  @Override
  public final V apply(T t) {
    switch (this.kind) {
      case 0:
        ComposedFunction2 composed = new ComposedFunction2(1, this.mapping, t);
        return (V) composed;
      default:
        TitleRouteMatcher.TitleRelatedPatterns patterns = (TitleRouteMatcher.TitleRelatedPatterns) t;
        return (V) (Boolean) this.mapping.apply(patterns);
    }
  }

}
