/*
 * A binary reducer chosen by kind: 0 merges two RxJava Observables, which EllaroFragment uses to
 * reduce its tab streams, and any other value chains two LaunchTasks.
 */
package app.ellaro;

import io.reactivex.rxjava3.core.Observable;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

import app.functions.BinaryFunction;


public final class CombineFunction implements BinaryFunction {
    public final int kind;

    public CombineFunction(int i) {
        kind = i;
    }

    @Override
    public final Object apply(Object v1, Object v2) {
        switch (kind) {
            case 0:
                Observable o1 = (Observable) v1;
                Observable o2 = (Observable) v2;

                return Observable.merge(o1, o2);
            default:
                LaunchTask t1 = (LaunchTask) v1;
                LaunchTask t2 = (LaunchTask) v2;

                // Calls andThen on the second argument with the first, reversing the argument
                // order.
                return t2.andThen(t1);
        }
    }
}
