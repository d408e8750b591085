package util.function;

/**
 * Predicate whose test may throw any checked exception.
 */
public interface ThrowingPredicate<T> {

  boolean test(T t)
    throws Exception;
}
