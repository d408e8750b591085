/*
 * A unary function whose behaviour is chosen by the kind fixed at construction, with two captured
 * values. It can feed an argument and a derived value to a binary function, or compare through a
 * stored comparator. It can also bind a drawer callback, or choose between two deferred play-info
 * results by comparing calendar days.
 */
package app.functions;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.LifecycleActivity;
import app.dispatch.DeferredFunction;
import app.dispatch.DeferredValue;
import app.dispatch.Maybe;
import app.ui.DrawerStateDelegate;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

import org.joda.time.DateTime;

public final class ComposedFunction3 implements UnaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposedFunction3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object param1) {
        switch (kind) {
            case 0:
                // Second runs on the argument first, and first then receives both the argument and
                // that result.
                return ((BinaryFunction) first).apply(param1, ((UnaryFunction) second).apply(param1));
            case 1:
                // Second is the left operand of the comparison and the argument is the right.
                return ((Ord2.SimpleComparator) first).compare(second, param1);
            case 2: {
                DrawerStateDelegate delegate = (DrawerStateDelegate) first;
                LifecycleActivity activity = (LifecycleActivity) second;
                Toolbar toolbar = (Toolbar) param1;
                // The ComparisonFunction, code 1, captures the delegate, activity and toolbar, and
                // the binder's return value is the result.
                return delegate.binder.bind(new ComparisonFunction(1, delegate, activity, toolbar));
            }
        }
        org.joda.time.base.AbstractDateTime playTime = (DateTime) first;
        VideoId id = (VideoId) second;
        LastPlayVideoInfo2.PlayVideoInfo2 info = (LastPlayVideoInfo2.PlayVideoInfo2) param1;
        // Days are compared as yyyyMMdd integers. The difference is not a day count, because it
        // jumps across month and year boundaries. Since the format sorts like the calendar, a
        // difference of 1 or more still means the play time falls on a later day than the saved
        // one.
        int playDay = Integer.parseInt(playTime.toString("yyyyMMdd"));
        org.joda.time.base.AbstractDateTime savedPlayTime = info.getSavedPlayTime();
        int savedDay = Integer.parseInt(savedPlayTime.toString("yyyyMMdd"));
        // The day test chooses between the DeferredValue over id and play time and the
        // DeferredFunction over info and id.
        return (LastPlayVideoInfo2.PlayVideoInfo2) Maybe.fromCondition(playDay - savedDay >= 1,
                new DeferredValue(2, id, playTime)).orElseGet(new DeferredFunction(2, info, id));
    }
}
