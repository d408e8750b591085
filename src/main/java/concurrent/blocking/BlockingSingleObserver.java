/*
 * A one-count latch opened by d after it stores the value, or by b after it stores the error, so
 * an awaiting thread then reads the field that was set; g keeps the upstream and calls its e if
 * done is already true.
 */
package concurrent.blocking;

import java.util.concurrent.CountDownLatch;


import app.rx.disposable.b_2;

/**
 * Observer that counts down its latch once it receives a value or an error.
 */
public final class BlockingSingleObserver<T>
  extends CountDownLatch
  implements io.reactivex.rxjava3.core.SingleObserver<T> {
  public T value;
  public Throwable error;
  public b_2 upstream;
  public volatile boolean done;

  public BlockingSingleObserver() {
    super(1);
  }

  @Override
  public final void d(T value) {
    this.value = value;
    countDown();
  }

  @Override
  public final void b(Throwable error) {
    this.error = error;
    countDown();
  }

  @Override
  public final void g(b_2 disposable) {
    this.upstream = disposable;
    if (done) {
      disposable.e();
    }
  }
}
