package app.ellaro;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

import app.functions.BinaryFunction;

import app.streams.EventStream;

public final class CombineFunction implements BinaryFunction {
    public final int kind;

    public CombineFunction(int i) {
        kind = i;
    }

    @Override
    public final Object apply(Object v1, Object v2) {
        // Kind 0 merges two event streams. Every other kind calls andThen on the second task with
        // the first, reversing argument order.
        switch (kind) {
            case 0:
                EventStream o1 = (EventStream) v1;
                EventStream o2 = (EventStream) v2;

                return EventStream.merge(o1, o2);
            default:
                LaunchTask t1 = (LaunchTask) v1;
                LaunchTask t2 = (LaunchTask) v2;

                return t2.andThen(t1);
        }
    }
}
