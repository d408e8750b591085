/*
 * View model for one mivibex id. Data-binding fields carry visibility, title and icon, three
 * PublishSubjects carry actions, errors and info to MivibexMeikanFragment, and
 * MivibexSelectionState holds the current selection. The constructor subscribes Binder2 to the
 * selection subject at once, and the fragment later disposes that subscription. performAction
 * wraps a Completable so that its work starts on the io scheduler and its success callbacks and
 * final action run on the AndroidSchedulers scheduler. The progress indicator is shown from the
 * call until the task completes or fails.
 */
package app.mivibex;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.eventstore.CallbackAdapter;


import app.push.Binder2;
import app.billing.TaskDispatcher;


import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTaskDispatcher;
import jp.lanvavex.sumo.app.contents.launch.tasks.UserRegistrationCallback;

import app.functions.Pair2;

import app.stats.MivibexInfo;


import app.tracking.TrackingItem;

@SuppressLint("CheckResult")
public final class MivibexViewModel {

    public final Context context;
    public final int mivibexId;

    /**
     * All three visibility flags start GONE; performAction shows progress and hides the error view.
     */
    public final ObservableInt progressVisibility =
            new ObservableInt(View.GONE);

    public final ObservableInt contentVisibility =
            new ObservableInt(View.GONE);

    public final ObservableInt errorVisibility =
            new ObservableInt(View.GONE);

    public final ObservableInt buttonVisibility =
            new ObservableInt(View.GONE);

    public final ObservableField<String> titleText =
            new ObservableField<>();

    public final ObservableField<Drawable> icon =
            new ObservableField<>();

    public final MivibexSelectionState selectionState =
            new MivibexSelectionState();

    public final io.reactivex.rxjava3.subjects.PublishSubject<RegistrationMode> actionSubject =
            io.reactivex.rxjava3.subjects.PublishSubject.create();

    public final io.reactivex.rxjava3.subjects.PublishSubject<Pair2<RegistrationMode, Throwable>>
            errorSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();

    public final io.reactivex.rxjava3.subjects.PublishSubject<MivibexInfo> infoSubject =
            io.reactivex.rxjava3.subjects.PublishSubject.create();

    public final io.reactivex.rxjava3.disposables.Disposable disposable;

    public MivibexViewModel(Context context, int mivibexId) {
        this.context = context;
        this.mivibexId = mivibexId;
        // Subscribes to selection changes as soon as the view model is constructed.
        // MivibexMeikanFragment disposes this in I.
        disposable = new ObservableHide<>(selectionState.selectionSubject)
                .subscribe(new Binder2(this, 16));
    }

    /**
     * Runs the task on the io scheduler, observes it on the main thread and then runs the action.
     */
    public final void performAction(io.reactivex.rxjava3.core.Completable task, TrackingItem info, RegistrationMode mode, Action action) {
        // Show busy state:
        progressVisibility.set(View.VISIBLE);
        errorVisibility.set(View.GONE);
        // subscribeOn makes the task's work start on an io thread.
        final io.reactivex.rxjava3.core.Completable subscribed = task.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        final io.reactivex.rxjava3.core.Scheduler scheduler = app.scheduler3.AndroidSchedulers.getScheduler();
        // On success the order is UserRegistrationCallback for the mode, then CallbackAdapter with
        // the tracking item; both run on the AndroidSchedulers scheduler because they sit after
        // the observeOn.
        final io.reactivex.rxjava3.core.Completable handle = new io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn(subscribed, scheduler)
                .doOnComplete(new UserRegistrationCallback(this, mode))
                .doOnComplete(new CallbackAdapter(info, 17));

        // CompletablePeek takes onSubscribe, onError, onComplete, onTerminate, onAfterTerminate
        // and onDispose in that order. The progress view is therefore hidden on terminate, before
        // the downstream observer is told, and TaskDispatcher runs only if the subscription is
        // disposed.
        final TaskDispatcher dispatcher = new TaskDispatcher(this, 17);
        // TaskDispatcher is passed together with the io.reactivex.rxjava3.internal.functions.Functions values into io.reactivex.rxjava3.internal.operators.completable.CompletablePeek, and the wrapped
        // task is what gets subscribed below.
        io.reactivex.rxjava3.core.Completable isolated = new io.reactivex.rxjava3.internal.operators.completable.CompletablePeek(
                handle,
                io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
                io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                () -> progressVisibility.set(View.GONE), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, dispatcher);

        // CallbackCompletableObserver takes the error consumer first, so this dispatcher receives
        // any failure of the task, while action runs only after completion, once the progress view
        // is hidden.
        final LaunchTaskDispatcher dispatch = new LaunchTaskDispatcher(1, this, mode);

        // The action runs through io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver, paired with a LaunchTaskDispatcher built for the same
        // mode.
        isolated.subscribe(
          new io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(dispatch, action));
    }

    /**
     * The type that actionSubject and errorSubject emit, and the mode handed to the completion and
     * error callbacks built in performAction.
     */
    public enum RegistrationMode {
        Registration,
        Unregistration
    }
}
