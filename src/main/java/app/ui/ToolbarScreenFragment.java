/*
 * Publishes the activity's toolbar through a BehaviorSubject so that work can wait for it.
 * onCreate subscribes a DisposableGroup with the saved state, onPostCreate emits the toolbar once
 * it is found, and onDestroy disposes the subscription. showToolbarMessage takes the first toolbar
 * emitted, maps it with Mapper 4, and hands the result to an ErrorTextHandler that shows the text.
 * onSaveInstanceState stores a value derived from the current toolbar under "sub_title".
 */
package app.ui;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.dispatch.IndexFunction;
import app.dispatch.Maybe;
import app.eventstore.Mapper;
import app.functions.MappingFunction2;
import app.functions.PredicateSwitch;
import handlers.DisposableGroup;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import jp.lanvavex.sumo.R;

public final class ToolbarScreenFragment extends LifecycleCallbacks {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final BehaviorSubject<Toolbar> toolbarSubject = BehaviorSubject.create();

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // getValue is null before onPostCreate emits, so no sub_title is saved then; the filter
        // can also drop the value.
        Maybe.ofNullable((Toolbar) toolbarSubject.getValue())
            .map(new IndexFunction(5))
            .map(new PredicateSwitch(9))
            .filter(new MappingFunction2(9))
            .ifPresent(new SwitchConsumer2(outState, 0));
    }

    @Override
    public final void onPostCreate(LifecycleActivity owner) {
        Toolbar toolbar = (Toolbar) owner.findViewById(R.id.tool_bar);
        // Without a tool_bar view nothing is emitted, so the subscriber from onCreate and any
        // pending showToolbarMessage never run.
        if (toolbar != null)
            toolbarSubject.onNext(toolbar);
    }

    @Override
    public final void onDestroy(LifecycleActivity owner) {
        if (!disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, LifecycleActivity owner) {
        io.reactivex.rxjava3.disposables.Disposable subscription = new ObservableHide<>(toolbarSubject).subscribe(new DisposableGroup(2, this, savedInstanceState));
        disposables.add(subscription);
    }

    @SuppressLint(value = "CheckResult")
    public final void showToolbarMessage(String text) {
        io.reactivex.rxjava3.core.Observable first = new ObservableHide<>(this.toolbarSubject).take(1L);
        Mapper mapper = new Mapper(4);
        new ObservableMap<>(first, mapper).subscribe(new ErrorTextHandler(text, 0));
    }

}
