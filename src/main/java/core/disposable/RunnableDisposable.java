/*
 * Gives a Runnable the run-once dispose behaviour of AtomicReferenceDisposable and reports both
 * the disposed state and the held Runnable in toString.
 */
package core.disposable;

public final class RunnableDisposable extends AtomicReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public String toString() {
        // After disposal get() returns null, so the text then ends with null.
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
