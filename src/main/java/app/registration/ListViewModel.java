/*
 * Base for a row in the followed lists. It holds the row's filters and the observable visibilities
 * of its button, spinner and error views, and refresh runs the subclass's Completable. The request
 * runs on the io scheduler, and its completion or error is delivered on the main thread to
 * callbacks built around this view model.
 */
package app.registration;

import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import android.content.Context;

import androidx.databinding.ObservableInt;

import app.billing.TaskDispatcher;
import app.data.Repository;
import app.di.Singletons;
import app.eventstore.CallbackAdapter;
import app.eventstore.ComposedActions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import app.push.ActionDispatcher;
import app.push.ErrorBinder;
import app.tracking.TrackingItem;
import app.util.function.Filter;

/**
 * Visibility fields hold android.view.View codes: 0 is VISIBLE and 8 is GONE. A row's button starts
 * shown and its spinner, shown while a request runs, starts hidden.
 */
public abstract class ListViewModel {
    public final Context context;
    public final Repository repository;
    public final ObservableInt buttonVisibility = new ObservableInt(0);
    public final Filter primaryFilter;
    public final ObservableInt spinnerVisibility = new ObservableInt(8);
    /** The error view; GONE until a load fails. */
    public final ObservableInt errorVisibility = new ObservableInt(8);
    public final Filter secondaryFilter;

    public ListViewModel(Context context, Repository repository, Filter primaryFilter, Filter secondaryFilter)
    {
        this.context = context;
        this.repository = repository;
        this.primaryFilter = primaryFilter;
        this.secondaryFilter = secondaryFilter;
    }

    public abstract TrackingItem createEvent();

    public abstract io.reactivex.rxjava3.core.Completable createSource(Context context);

    public final void refresh() {
        // A request is already running.
        if (spinnerVisibility.get() == 0) {
            return;
        }

        // subscribeOn puts the work from createSource on Singletons.io; CompletableObserveOn then
        // moves completion and errors onto the main scheduler.
        io.reactivex.rxjava3.core.Completable scheduled = createSource(context).subscribeOn(Singletons.io);
        Scheduler mainThread = AndroidSchedulers.getScheduler();
        final CompletableObserveOn subscribeOn = new CompletableObserveOn(scheduled, mainThread);

        CallbackAdapter onSubscribe = new CallbackAdapter(this, 13);
        io.reactivex.rxjava3.functions.Consumer errorHandler = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Action action = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;

        // The peek slots are, in order, subscribe, error, complete, terminate, after-terminate and
        // dispose; only the subscribe slot does anything here, running CallbackAdapter when the
        // request starts.
        CompletablePeek withSubscribe =
                new CompletablePeek(subscribeOn, onSubscribe, errorHandler, action, action, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        ActionDispatcher mapper = new ActionDispatcher(this, 11);

        // An error is passed to ActionDispatcher, which returns the Completable to continue with
        // in place of the failure.
        io.reactivex.rxjava3.core.Completable mapped = withSubscribe.onErrorResumeNext(mapper);

        ErrorBinder errorBinder = new ErrorBinder(this, 9);

        // This peek sits after onErrorResumeNext, so ErrorBinder sees only an error that the
        // replacement Completable itself signals, not the original one.
        final io.reactivex.rxjava3.core.Completable task = new CompletablePeek(mapped, errorHandler, errorBinder, action, action, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

        ComposedActions completeAction = new ComposedActions(this, 8);
        TaskDispatcher errorAction = new TaskDispatcher(this, 8);

        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second: TaskDispatcher runs on a remaining error and ComposedActions on completion.
        task.subscribe(new CallbackCompletableObserver(errorAction, completeAction));
    }
}
