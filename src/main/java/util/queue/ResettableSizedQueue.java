/*
 * Sized queue that can also be disposed.
 */
package util.queue;

import io.reactivex.rxjava3.disposables.Disposable;


public interface ResettableSizedQueue<T> extends SizedQueue<T>, Disposable
{

}
