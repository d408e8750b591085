/*
 * Shows and removes a loading indicator fragment inside a container, and can start an empty
 * reactive sequence whose completion goes to a ComposedActions sink. The fragment manager is
 * fetched through a Thunk on each use, and an IllegalStateException from it counts as no manager.
 * Colors reach the fragment through its arguments.
 */
package loading;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDelay;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.callbacks.NotificationConsumer;
import app.di.Singletons;
import app.dispatch.IndexFunction;
import app.dispatch.Maybe;
import app.eventstore.ComposedActions;
import app.eventstore.ResultMapper;
import app.functions.ContextFunction;
import app.functions.MultiFunction;
import app.functions.ResourceMapper;
import app.functions.UnaryFunction;
import app.functions.Thunk;
import app.handlers.IndexedConsumer;
import app.providers.IndexedSupplier;
import app.ui2.LazyValueSupplier;
import app.util.function.ValueConsumer;


import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.lanvavex.sumo.R;

public final class ContentLoader {
    /**
     * hide finds the indicator by this tag; FRAGMENT_TAG holds the same string.
     */
    public static final String fragmentTag = ContentLoader.class.getCanonicalName() + LoadingIndicatorFragment.class.getCanonicalName();
    public static final String FRAGMENT_TAG = fragmentTag;
    public final ValueConsumer<Disposable> disposables;
    public final Thunk<FragmentManager> fragmentManager;
    public final int containerId;
    /**
     * Both colors are resource ids, not color values; LoadingIndicatorFragment resolves them with
     * ContextCompat.getColor.
     */
    public final int foregroundColor;
    public final int backgroundColor;

    public ContentLoader(final ValueConsumer<Disposable> disposables, final Thunk<FragmentManager> fragmentManager, int containerId, int foregroundColor, int backgroundColor) {
        this.disposables = disposables;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }

    public static final ContentLoader forHost(final LifecycleActivity host, int foregroundColor, int backgroundColor) {
        // An activity host puts the indicator into android.R.id.content, the window's content
        // area.
        return new ContentLoader(host::addDisposable, new LazyValueSupplier(host, 3), android.R.id.content, foregroundColor, backgroundColor);
    }

    public static final ContentLoader forContainer(final LifecycleFragment container, int containerId, int backgroundColor) {
        // Fragment hosts always get purple_light for the spinner; only the background is chosen by
        // the caller.
        int foregroundColor = R.color.purple_light;
        Objects.requireNonNull(container);
        return new ContentLoader(new NotificationConsumer(container, 6), new IndexedSupplier(container, 2), containerId, foregroundColor, backgroundColor);
    }

    public final void startLoading() {
        // The source is empty, so no items are emitted. Only the completion reaches the observer,
        // delivered after a zero-millisecond delay on the computation scheduler.
        final Observable isOnline = io.reactivex.rxjava3.core.Observable.empty().observeOn(Singletons.io);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        final Scheduler scheduler = Singletons.computation;
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Observable observableSource = new ObservableDelay<>(isOnline, 0L, unit, scheduler, false);
        MultiFunction isTimeout = new MultiFunction(9);
        ResultMapper aggregator = new ResultMapper(9);
        ComposedActions sink = new ComposedActions(this, 15);
        // Of the callbacks given, only sink, the completion handler, runs for an empty source.
        LambdaObserver consumer = new LambdaObserver<>(isTimeout, aggregator, sink, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
        observableSource.subscribe(consumer);
        // Handing the observer to the owner lets it dispose the observer, which stops the sink if
        // that happens before the delayed completion arrives.
        this.disposables.accept(consumer);
    }

    public final void showLoadingFragment() {
        final Thunk<FragmentManager> fragmentManager = this.fragmentManager;
        Maybe current;
        try {
            current = Maybe.ofNullable(fragmentManager.get());
        } catch (IllegalStateException e) {
            current = Maybe.empty();
        }
        // Maps the manager to a Fragment, if one is found, and then through ResourceMapper. When
        // none is found, the fallback ContextFunction carries the new fragment built below.
        Maybe fragment = Maybe.ofNullable((Fragment) current.map(new IndexFunction(28)).orElse(null))
                .map(new ResourceMapper(this, 8));
        // Both color ids go into the arguments, because the fragment reads them in onCreateView.
        final Bundle args = new Bundle();
        args.putInt(LoadingIndicatorFragment.backgroundColorKey, backgroundColor);
        args.putInt(LoadingIndicatorFragment.foregroundColorKey, foregroundColor);
        Fragment loadingFragment = new LoadingIndicatorFragment();
        loadingFragment.setArguments(args);
        UnaryFunction transact = (UnaryFunction) fragment.orElse(new ContextFunction(3, this, loadingFragment));
        Maybe manager;
        // Fetches the manager a second time to apply the chosen transaction, with the same
        // IllegalStateException handling.
        try {
            manager = Maybe.ofNullable(fragmentManager.get());
        } catch (IllegalStateException e) {
            manager = Maybe.empty();
        }
        manager.ifPresent(new IndexedConsumer(transact, 8));
    }

    /** Shows the loading indicator in the container. */
    public final void show() {
        showLoadingFragment();
    }

    /** Removes the loading indicator, if one is shown. */
    public final void hide() {
        try {
            final FragmentManager manager = fragmentManager.get();
            final Fragment indicator = manager == null ? null : manager.findFragmentByTag(fragmentTag);
            if (indicator != null) {
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state, where commit would throw.
                manager.beginTransaction().remove(indicator).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // no manager any more: nothing is shown
        }
    }
}
