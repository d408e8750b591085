/*
 * Acts as both an always-empty queue and a disposable with nothing to release. Polling returns
 * null, isEmpty is always true, clear and dispose do nothing, and offer throws, so producers must
 * never enqueue into it. In this code INSTANCE and NEVER behave identically.
 */
package core.disposable.state;

import io.reactivex.rxjava3.disposables.Disposable;
import util.queue.SizedQueue;

public enum EmptyDisposable implements SizedQueue, Disposable {

    INSTANCE,

    NEVER;

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public void dispose() {

    }

}
