/*
 * Redeclares dispose and isDisposed from the RxJava Disposable it extends, so types here work
 * wherever RxJava expects one.
 */
package core.disposable;

public interface Disposable extends io.reactivex.rxjava3.disposables.Disposable {
    void dispose();

    boolean isDisposed();
}
