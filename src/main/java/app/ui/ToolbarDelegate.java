/*
 * Publishes the activity's toolbar and search queries as Rx subjects. onCreate pushes the toolbar
 * found by id into toolbarSubject. onPostCreate subscribes ActionDispatcher kind 1 to a hidden
 * view of that subject and keeps the subscription in drawerState, which onDestroy disposes.
 * Because toolbarSubject is a BehaviorSubject, the subscriber added in onPostCreate still receives
 * the toolbar emitted earlier in onCreate.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.lanvavex.sumo.R;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.push.ActionDispatcher;

@SuppressLint(value={"CheckResult"})
public final class ToolbarDelegate
extends LifecycleCallbacks {
    public final io.reactivex.rxjava3.disposables.CompositeDisposable drawerState = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    // Replays the latest toolbar to new subscribers. In RxJava 3, onNext with null throws, so the
    // layout must contain tool_bar.
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<Toolbar> toolbarSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    // Fed by SearchQueryListener on submit. As a PublishSubject, it delivers only to subscribers
    // present at that moment.
    public final io.reactivex.rxjava3.subjects.PublishSubject<String> querySubject = io.reactivex.rxjava3.subjects.PublishSubject.create();

    @Override
    public final void onCreate(LifecycleActivity lifecycleActivity) {
        Toolbar toolbar = (Toolbar) lifecycleActivity.findViewById(R.id.tool_bar);
        this.toolbarSubject.onNext(toolbar);
    }

    @Override
    public final void onResume(LifecycleActivity lifecycleActivity) {
        if (this.drawerState.isDisposed()) {
            this.drawerState.dispose();
        }
    }

    @Override
    public final void onDestroy(LifecycleActivity lifecycleActivity) {
        if (!this.drawerState.isDisposed()) {
            this.drawerState.dispose();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle, LifecycleActivity lifecycleActivity) {
        io.reactivex.rxjava3.subjects.BehaviorSubject<Toolbar> toolbarSubject = this.toolbarSubject;
        // ObservableHide hides the subject's identity, so the subscriber cannot cast it back and
        // emit into it.
        io.reactivex.rxjava3.disposables.Disposable subscription = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(toolbarSubject).subscribe(new ActionDispatcher(this, 1));
        // Once drawerState is disposed, add disposes any new subscription at once.
        this.drawerState.add(subscription);
    }
}
