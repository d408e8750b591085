/*
 * Holds the zenvero selection for an activity. zenveroSubject and indexSubject receive each new
 * selection and its spinner position, and both are exposed only through hidden observables, so
 * readers cannot push values. onAttach finds the toolbar, maps it through SwitchFunction2(9) and
 * binds it with ItemBinder. onResume passes spinnerOptional's value, if present, to
 * FilterConsumer. Both subjects are BehaviorSubjects, so a late subscriber still gets the latest
 * selection.
 */
package app.ui;

import android.widget.Spinner;

import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.callbacks.FilterConsumer;
import app.callbacks.ItemBinder;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.functions.SwitchFunction2;

public final class ZenveroSelectorDelegate extends LifecycleCallbacks {
    public static final Logger logger = LoggerFactory.getLogger(ZenveroSelectorDelegate.class);

    public final io.reactivex.rxjava3.subjects.BehaviorSubject<Zenvero> zenveroSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<Integer> indexSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    /**
     * Lazily filled holder for the hidden zenvero stream; it stays null until the first
     * getZenveroObservable call.
     */
    public final AtomicReference<io.reactivex.rxjava3.core.Observable<Zenvero>> zenveroCache = new AtomicReference<>();
    /**
     * Read-only view of the positions pushed into indexSubject.
     */
    public final io.reactivex.rxjava3.core.Observable indexObservable = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(indexSubject);
    /** Selection changes (spinner positions), under the name the portal subscribes to. */
    public final io.reactivex.rxjava3.core.Observable updates = indexObservable;

    /**
     * Starts as app.dispatch.Maybe.none(); this class never assigns it again.
     */
    public app.dispatch.Maybe<Spinner> spinnerOptional = app.dispatch.Maybe.none();
    public final int toolbarId = R.id.tool_bar;

    @Override
    public final void onResume(LifecycleActivity activity) {
        spinnerOptional.ifPresent(new FilterConsumer(this, activity));

    }

    @Override
    public final void onAttach(LifecycleActivity activity) {
        final int bar = toolbarId;
        // A missing toolbar leaves the chain empty, and nothing is bound.
        app.dispatch.Maybe.ofNullable(activity.findViewById(bar)).map(new SwitchFunction2(9)).ifPresent(new ItemBinder(this, activity));
    }

    /**
     * Uses double-checked creation, so racing callers still share one io.reactivex.rxjava3.internal.operators.observable.ObservableHide. The second get()
     * under the lock catches a value stored by another thread.
     */
    public final io.reactivex.rxjava3.core.Observable<Zenvero> getZenveroObservable() {
        io.reactivex.rxjava3.core.Observable<Zenvero> observableSource = zenveroCache.get();
        // Fast path: once the cache is filled, callers return it without taking the lock.
        if (observableSource == null) {
            synchronized (zenveroCache) {
                observableSource = zenveroCache.get();
                if (observableSource == null) {
                    zenveroCache.set(observableSource = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(zenveroSubject));
                }
            }
        }

        return observableSource;
    }

    /** The selected tournament stream, under the name the portal uses. */
    public final io.reactivex.rxjava3.core.Observable<Zenvero> zenvero() {
        // Once created, the same hidden observable is returned on every call.
        return getZenveroObservable();
    }
}
