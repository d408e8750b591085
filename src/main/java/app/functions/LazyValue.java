/*
 * Base for deferred values: subclasses supply compute, and f, evaluate, run and value all delegate
 * to it. equals and hashCode work on the computed value (through SupplierSwitch kind 0 and
 * PredicateSwitch kind 0), so comparing or hashing forces computation. WeakLazyValue caches its
 * result behind a weak reference and computes it again after the cache is collected.
 */
package app.functions;

import java.lang.ref.WeakReference;

/**
 * A partial implementation of {@link Thunk}.
 *
 * <p>
 * Provides baseline implementations of {@code toString}, {@code equals}, and {@code hashCode}.
 */
public abstract class LazyValue<A> implements Thunk<A> {

  /**
   * Caches the computed value behind a weak reference and computes it again once the cache was collected.
   */
  public abstract static class WeakLazyValue<A> extends LazyValue<A> {
    /**
     * Points at a ValueHolder that is reachable only through this weak reference, so the garbage
     * collector may clear it at any time. volatile lets the unlocked read see a reference
     * published inside the lock.
     */
    public volatile WeakReference<LazyValue<A>> cached = null;
    public final Thunk<A> provider;

    public WeakLazyValue(Thunk<A> provider) {
      super();
      this.provider = provider;
    }

    @Override
    public final A compute() {
      LazyValue<A> alreadyComputed = null;
      if (this.cached != null) {
        alreadyComputed = this.cached.get();
      }
      if (alreadyComputed != null) {
        return alreadyComputed.compute();
      }
      // Double-checked: a thread that waited on the lock reads the cache again, so the provider
      // runs once per cached lifetime rather than once per racing caller.
      synchronized (this) {
        if (this.cached != null) {
          alreadyComputed = this.cached.get();
        }
        if (alreadyComputed == null) {
          A computed = this.provider.get();
          ValueHolder valueHolder = new ValueHolder(computed);
          this.cached = new WeakReference<>((LazyValue<A>) (LazyValue) valueHolder);
          return computed;
        }
        return alreadyComputed.compute();
      }
    }
  }

  @Override
  public final boolean equals(Object obj) {
    return Equivalence.equalsLazy(LazyValue.class, this, obj, new SupplierSwitch(0));
  }

  @Override
  public final A f() {
    return compute();
  }

  @Override
  public final int hashCode() {
    PredicateSwitch lifted = new PredicateSwitch(0);
    return Ord.hashOrdering().contramap(lifted).hashOf(this);
  }

  @Override
  public final String toString() {
    Printer.createPrinter();
    ExtractorFunction extractor = new ExtractorFunction(1);
    return new Printer<>(extractor).render(this);
  }

  public abstract A compute();

  public final A evaluate() {
    return compute();
  }

  public final A run() {
    return compute();
  }

  public final A value() {
    return compute();
  }

  public static final class StrongLazyValue<A> extends WeakLazyValue<A> {

    public StrongLazyValue(Thunk<A> provider) {
      super(provider);
    }

  }
}
