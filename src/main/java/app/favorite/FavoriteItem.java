package app.favorite;

import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Completable;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.callbacks.UiActionConsumer;
import app.callbacks.FragmentCallback;
import app.di.Singletons;
import app.dispatch.Maybe;
import app.functions.ActivityFunction;
import app.functions.DispatchFunction;
import app.functions.FunctionFactory;
import app.functions.TwoArgFunction;
import app.functions.UnaryFunction;
import app.presentation.Presentable;
import app.register2.RegisterFragment;
import app.registration.EllaroEventHandler;
import app.billing.TaskDispatcher;
import app.tracking.TrackingItem;
import app.util.function.ValueConsumer;

/**
 * Base class for view-models for each entry in the follow list screen.
 */
public abstract class FavoriteItem {
    /**
     * {@link Context} instance
     */
    public final Context context;

    /**
     * Source presentable model.
     */
    public final Presentable owner;
    /**
     * Displays whether the item is following.
     */
    public final ObservableBoolean following = new ObservableBoolean();

    /**
     * Visibility of the follow button, initially {@link View#VISIBLE}; hidden while a request runs.
     */
    public final ObservableInt buttonVisibility = new ObservableInt(View.VISIBLE);
    /**
     * Visibility of the progress indicator, initially {@link View#GONE}; taps are ignored while it shows.
     */
    public final ObservableInt progressVisibility = new ObservableInt(View.GONE);

    /**
     * Callback fired when the follow state is updated.
     */
    public final ValueConsumer<Boolean> toggleSubject;

    /**
     * Constructor.
     *
     * @param context        {@link Context} instance
     * @param owner          {@link Presentable} that owns this
     * @param follow         true if the item is currently being followed; false if not.
     * @param updateCallback callback fired after the item follow state updates.
     */
    public FavoriteItem(final Context context, final Presentable owner, boolean follow, final ValueConsumer<Boolean> updateCallback) {
        this.context = context;
        this.owner = owner;

        // ObservableBoolean starts as false, so this writes only when the item begins as followed.
        if (follow != this.following.get()) this.following.set(follow);

        // FavoriteToggleAction calls this after every successful request.
        this.toggleSubject = updateCallback;
    }

    /**
     * Executes the follow request for this item.
     *
     * @param follow true: will follow; false: will unfollow.
     */
    @SuppressLint("CheckResult")
    public final void requestFollowChange(final boolean follow) {
        // The subclass builds the request. This base class only chooses the direction.
        final Completable request;
        if (follow) request = createFollowRequest(context);
        else request = createUnfollowRequest(context);

        // The request runs on the background provider. Its results are observed on the UI
        // scheduler, where the callbacks below change bound fields.
        final Completable subscribed = request.subscribeOn(Singletons.io);
        final Scheduler mainThread = AndroidSchedulers.getScheduler();
        final CompletableObserveOn observed = new CompletableObserveOn(subscribed, mainThread);
        final TaskDispatcher onSubscribe = new TaskDispatcher(this, 10);
        final io.reactivex.rxjava3.functions.Consumer emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        final io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // Side effects are added in layers: one dispatcher on subscription and one finishing
        // consumer. The other slots take no-op handlers.
        final CompletablePeek started = new CompletablePeek(observed, onSubscribe, emptyConsumer, emptyAction, emptyAction, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        final UiActionConsumer onFinish = new UiActionConsumer(this, 5);
        // The event handler runs only on successful completion and gets the requested direction.
        final Completable tracked = new CompletablePeek(started, emptyConsumer, emptyConsumer, emptyAction, onFinish, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            .doOnComplete(new EllaroEventHandler(this, follow));

        // Success updates the follow state. Failure shows a snackbar. The returned value is
        // ignored, which the CheckResult suppression allows.
        tracked.subscribe(
            new CallbackCompletableObserver(
                new FavoriteErrorConsumer(this, follow),
                new FavoriteToggleAction(this, follow)
            )
        );
    }

    /**
     * Triggered on follow button tap.
     */
    public final void toggleFollow() {
        // Nothing is processed while a request runs (its progress indicator is visible).
        if (this.progressVisibility.get() == View.VISIBLE) return;

        // Following is checked first. Unfollowing always sends its request at once.
        if (!this.following.get()) {
            // The owner must be a RegisterFragment here, or the cast throws ClassCastException.
            final RegisterFragment fragment = (RegisterFragment) this.owner;
            final TwoArgFunction canFollow = new TwoArgFunction(2);
            final Maybe selection = Maybe.of(fragment.viewModel.selected.getValue());
            final Maybe adapter = Maybe.of(fragment.binding.recyclerView.getAdapter());
            // Combines the current selection and the list adapter; false when either is missing.
            final boolean willFollow = selection instanceof Maybe.Some && adapter instanceof Maybe.Some
                && (Boolean) canFollow.apply(selection.get(), adapter.get());

            // Only a successful check sends a follow request.
            if (willFollow) {
                this.requestFollowChange(true);
            } else {
                // A failed check sends no request. A missing host activity, or one the filter
                // rejects, makes the tap do nothing.
                Maybe.ofNullable(fragment.getHostActivity()).ifPresent(new FragmentCallback(fragment, 5));
            }
        } else {
            // If the item is currently being followed, the item is unfollowed.
            this.requestFollowChange(false);
        }
    }

    /**
     * Gets the {@link TrackingItem} representing the source of the follow action.
     *
     * @return the followed item tracking data.
     */
    public abstract TrackingItem getFollowSource();

    /**
     * Gets the {@link TrackingItem} representing the source of the unfollow action.
     *
     * @return the unfollowed item tracking data.
     */
    public abstract TrackingItem getUnfollowSource();

    /**
     * Gets the {@link Completable} that defines the follow operation.
     *
     * @param context {@link Context} instance.
     * @return the operation to follow the object.
     */
    public abstract Completable createFollowRequest(final Context context);

    /**
     * Gets the {@link Completable} that defines the unfollow operation.
     *
     * @param context {@link Context} instance.
     * @return the operation to unfollow the object.
     */
    public abstract Completable createUnfollowRequest(final Context context);
}
