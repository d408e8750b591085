package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Interface defining the operation to modify an associated container of disposables.
 */
public interface DisposableContainer {

    /**
     * In CompositeDisposable, false means the container was already disposed and the argument was
     * disposed instead.
     */
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    /**
     * Atomically remove the Disposable from this container and dispose it.
     */
    boolean delete(Disposable disposable);
}
