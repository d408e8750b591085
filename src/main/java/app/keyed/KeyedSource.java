package app.keyed;

import io.reactivex.rxjava3.core.Observable;


/**
 * Derivation of a stream source that keeps the key it was created with.
 *
 * @param <K> Key type
 * @param <T> Content type
 */
public abstract class KeyedSource<K, T> extends Observable<T> {
    /**
     * Set once in the constructor and never reassigned; it is not checked for null.
     */
    public final K key;

    /**
     * Constructor.
     *
     * @param key Source's key.
     */
    public KeyedSource(K key) {
        this.key = key;
    }
}
