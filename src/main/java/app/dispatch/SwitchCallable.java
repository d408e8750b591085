package app.dispatch;

import app.functions.Thunk;
import app.util2.Registry;

/**
 * A Thunk whose kind picks the work. Kind 0 runs the thunk on the parent runner, and any other
 * kind returns the elapsed time for a key.
 */
public final class SwitchCallable implements Thunk {

    /*
     * The fields being enclosed into the lambda expressions
     */
    public final Object target;
    public final Object argument;

    /*
     * The index used to select the lambda expression
     */
    public final int kind;


public SwitchCallable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        }
@Override
public final Object f() {
switch (kind) {
case 0: {
    final TaskRunner runner = (TaskRunner)target;
    final Thunk thunk = (Thunk)argument;
    return ((TaskRunner)runner.parent().get()).run(thunk);
}
default: {
    final Registry registry = (Registry)target;
    final String s = (String)argument;
    // remove takes the start time away, so a second read of the same key unboxes null and throws
    // NullPointerException.
    final long longValue = (Long)registry.entries.remove(s);
    // elapsed time in milliseconds
    return (long)((System.nanoTime() - longValue) / 1E06F);
}
}
    }
}
