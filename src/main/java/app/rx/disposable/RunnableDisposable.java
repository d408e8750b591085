/*
 * Wraps a Runnable so the inherited dispose runs it at most once; toString shows whether that has
 * happened.
 */
package app.rx.disposable;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable run) {
        super(run);
    }

    @Override
    public String toString() {
        return new StringBuilder("RunnableDisposable(disposed=").append(get() == null).append(", ").append(get()).append(")").toString();
    }
}
