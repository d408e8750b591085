package app.registration;

import android.content.Context;

import androidx.databinding.ObservableInt;

import app.billing.TaskDispatcher;
import app.completion.PeekTask;
import app.completion.ScheduledTask;
import app.completion.SubscribeOn;
import app.data.Repository;
import app.di.Singletons;
import app.eventstore.CallbackAdapter;
import app.eventstore.ComposedActions;
import app.observer.ErrorConsumer;
import app.push.ActionDispatcher;
import app.push.ErrorBinder;
import app.reactive.DataSource;
import app.reactive.TaskScheduler;
import app.scheduler3.UiSchedulers;
import app.tracking.TrackingItem;
import app.util.NoOps;
import app.util.function.Filter;

/**
 * Visibility fields hold android.view.View codes: 0 is VISIBLE and 8 is GONE. Progress starts
 * shown and content starts hidden.
 */
public abstract class ListViewModel {
    public final Context context;
    public final Repository repository;
    public final ObservableInt progressVisibility = new ObservableInt(0);
    public final Filter primaryFilter;
    public final ObservableInt contentVisibility = new ObservableInt(8);
    public final Filter secondaryFilter;

    public ListViewModel(Context context, Repository repository, Filter primaryFilter, Filter secondaryFilter)
    {
        this.context = context;
        this.repository = repository;
        this.primaryFilter = primaryFilter;
        this.secondaryFilter = secondaryFilter;
    }

    public abstract TrackingItem createEvent();

    public abstract DataSource createSource(Context context);

    public final void refresh() {
        // Already showing content: nothing to load.
        if (contentVisibility.j == 0) {
            return;
        }

        // The load runs on the shared io scheduler, and its result is handed to the UI scheduler.
        ScheduledTask scheduled = createSource(context).toSingle(Singletons.io);
        TaskScheduler mainThread = UiSchedulers.getScheduler();
        final SubscribeOn subscribeOn = new SubscribeOn(scheduled, mainThread);

        // Callback order is subscribe hook, then mapping, then error binding. The final consumer
        // splits completion from error.
        CallbackAdapter onSubscribe = new CallbackAdapter(this, 13);
        NoOps.ErrorHandler errorHandler = NoOps.defaultErrorHandler;
        NoOps.NoOpAction action = NoOps.defaultAction;

        PeekTask withSubscribe =
                new PeekTask(subscribeOn, onSubscribe, errorHandler, action, action);
        ActionDispatcher mapper = new ActionDispatcher(this, 11);

        PeekTask mapped = withSubscribe.map(mapper);

        ErrorBinder errorBinder = new ErrorBinder(this, 9);

        final DataSource task = new PeekTask(mapped, errorHandler, errorBinder, action, action);

        ComposedActions completeAction = new ComposedActions(this, 8);
        TaskDispatcher errorAction = new TaskDispatcher(this, 8);

        // Nothing here stops a second refresh while an earlier one is still loading.
        task.subscribe(new ErrorConsumer(completeAction, errorAction));
    }
}
