/*
 * Base fragment that connects view-model streams to a video player through four RxJava
 * BehaviorSubjects: the player in userSubject, the controller view model in playerSubject, a
 * configuration tick in stateSubject and a ready flag in readySubject. onCreate connects five
 * long-lived pipelines and registers every one with addDisposable. bindViewAction and
 * bindLoadedView add pipelines tied to a view. Lifecycle callbacks reach the player only through
 * take(1) subscriptions, so a call made before any player is pushed waits and runs when the first
 * one arrives. Subclasses implement the abstract hooks, and getDataSource feeds both onCreate and
 * getPlayerStream.
 */
package jp.lanvavex.sumo.app.contents.parts.video;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.d0_2;

import app.dispatch2.DispatchAdapter;

import app.callbacks.LifecycleFragment;

import com.contentful.java.cda.rich.CdaRichFunctionDispatcher;
import com.contentful.java.cda.rich.d_2;

import consume.BlockingSubscriber;
import consume.Consumer;
import consume.SubscriberObserver;

import app.util.function.ValueConsumer;

import dispatch.DispatchTarget;
import app.dispatch.Maybe;

import app.billing.TaskDispatcher;


import errors.CallbackConsumer;

import app.eventstore.ActionCallbacks;
import app.eventstore.ComposedActions;
import app.eventstore.Mapper;
import eventstore.StateFilter;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import filter.ObservableFilter;
import filter.ObservableMapper;
import io.reactivex.rxjava3.core.Single;

import functions.CallableAdapter;
import app.functions.MultiFunction;
import app.functions.Unit;

import handlers.DisposableGroup;

import app.callbacks2.ClickOrActionHandler;
import app.callbacks2.CleanupConsumer;
import handlers.StartConsumer;

import java.util.NoSuchElementException;

import jp.lanvavex.sumo.R;

import util.function.ThrowingBiFunction;

import mediacontrol.MediaControllerViewModel;

import misc.ResultFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.playback.PlayState;
import app.playback.PreparationState;
import app.playback.VideoPlayer;

import plugins.MergePlugins;



import scopes.GlobalScopes;

import scroll.OffsetTracker;


import app.tasks.CallbackDispatcher;

import app.tracking.TrackingItem;

import app.ui.SwitchCallback;
import app.ui.SwitchConsumer;


import app.video.ErrorDispatcher;
import app.video.FullscreenToggler;
import app.video.VideoActionConsumer;
import app.video.VideoErrorHandler;
import app.video.VideoEventConsumer;
import app.video.VideoInitializer;
import app.video.VideoSourceSupplier;
import app.video.VideoStateMapper;
import app.video.VideoUriHandler;
import app.video.VideoViewBinder;
import app.video.ViewConsumer;

/**
 * ViewモデルレイヤーからPlayerへのすべてのやり取りを担うベース
 *
 */
@SuppressLint("CheckResult")
public abstract class VideoPlaybackFragment extends LifecycleFragment {

    /**
     * These two subjects start empty, so take(1) subscribers wait for the first value; once a
     * value is set, each new subscriber gets the latest one immediately.
     */
    public final BehaviorSubject<VideoPlayer> userSubject = BehaviorSubject.create();
    public final BehaviorSubject<MediaControllerViewModel> playerSubject = BehaviorSubject.create();

    /**
     * Starts with a value and gets a fresh Unit on every configuration change, which makes
     * bindLoadedView's combined stream fire again.
     */
    public final BehaviorSubject<Unit> stateSubject = BehaviorSubject.createDefault(Unit.UNIT);
    /**
     * Starts as false, so every subscriber, including consumeBackPress, sees a value as soon as it
     * subscribes.
     */
    public final BehaviorSubject<Boolean> readySubject = BehaviorSubject.createDefault(Boolean.FALSE);

    public static final Logger LOG = LoggerFactory.getLogger(VideoPlaybackFragment.class);
    /** The same logger under the name some call sites use. */
    public static final Logger logger = LOG;

    public static final String SUB_CONTENT_KEY = d0_2.i(VideoPlaybackFragment.class, new StringBuilder(), "_sub_content");
	public final VideoSourceSupplier lifecycleHelper = new VideoSourceSupplier(this, new DispatchTarget(1, this, new ClickOrActionHandler(this, 3)));
    /**
     * Stays null unless it is assigned elsewhere; onDestroy disposes it only when it is set.
     */
    public Disposable playbackDisposable = null;
	public Bundle savedInstanceState = null;

	public VideoPlaybackFragment() {
		super();
	}

    public abstract void initPlayer();

    public abstract void releasePlayer();

    public abstract Maybe<String> getVideoIdStream();

    /**
     * Called by both onCreate and getPlayerStream, so its Single is subscribed once from each.
     */
    public abstract Single getDataSource();

    public abstract TrackingItem getPlayerConfig();

    @SuppressWarnings("WeakerAccess")
    public abstract LifecycleFragment getParentContent();

    public abstract void setFullscreen(boolean isFullscreen);

    public abstract MediaControllerViewModel.MediaControllerState getPlaybackState();

    /**
     * Hands f the current player, or the first one pushed later. The observer is returned rather
     * than passed to addDisposable, so the caller decides whether to dispose it.
     */
    public final SubscriberObserver subscribeToUser(final ValueConsumer f){
        final io.reactivex.rxjava3.core.Observable source = new ObservableHide<>(this.userSubject).take(1L);
        final SubscriberObserver observer = new SubscriberObserver<>(new TaskDispatcher(f, 16), new OffsetTracker(10), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        source.subscribe(observer);
        return observer;
    }

    /** Runs the step once the fragment reports it is ready (readySubject true), at most once. */
    public final void runWhenReady(final Runnable step) {
        // Because readySubject replays its latest value, step runs at once if the flag is already
        // true; otherwise it runs on the first true value. take(1) keeps later true values from
        // running it again.
        addDisposable(readySubject.filter(ready -> ready).take(1L).subscribe(ready -> step.run()));
    }

    /**
     * Like subscribeToUser but for playerSubject; the observer is neither returned nor tracked, so
     * nothing cancels it while it waits for a first value.
     */
    public final void subscribeToPlayer(final ValueConsumer f){
        new ObservableHide<>(this.playerSubject).take(1L)
                .subscribe(new SubscriberObserver<>(new ErrorDispatcher(f, 0), new ActionCallbacks(14), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
    }


    @Override
    public void onCreate(Bundle onCreateSavedInstanceState) {
		super.onCreate(onCreateSavedInstanceState);

		// The data source is mapped through VideoInitializer and filtered, then delivered on the
		// main scheduler to the URI handler.
		final Single dataSource = this.getDataSource();

		final io.reactivex.rxjava3.core.Observable valueObservable2 = new ObservableFilter<>(new ObservableMapper<>(dataSource, new VideoInitializer(this)), new CallbackDispatcher(12))
				.observeOn(GlobalScopes.getMainScheduler());

		final Consumer uriConsumer = new Consumer<>(new VideoUriHandler(this), new VideoInitializer(this));
		valueObservable2.subscribe(uriConsumer);
		this.addDisposable(uriConsumer);

		// Each of these three pipelines is built on combineWithPlayer with a different combining
		// function and subscribes on MergePlugins.thirdProvider; only this first one switches back
		// to the main scheduler before its observer runs.
		final io.reactivex.rxjava3.core.Observable adapterSource = this.combineWithPlayer(new CallbackDispatcher(11))
				.subscribeOn(MergePlugins.thirdProvider)
				.observeOn(GlobalScopes.getMainScheduler());
		final SubscriberObserver adapterObserver = new SubscriberObserver<>(new DispatchAdapter(this, 15), new d_2(17), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
		adapterSource.subscribe(adapterObserver);
		this.addDisposable(adapterObserver);

		// take(1) placed after the StateFilter means ComposedActions runs for only the first
		// combined state that passes the filter, then the pipeline completes.
		final io.reactivex.rxjava3.core.Observable actionsSource = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(this.combineWithPlayer(new MultiFunction(11))
				.subscribeOn(MergePlugins.thirdProvider), new StateFilter(10))
				.take(1L);
		final SubscriberObserver actionsObserver = new SubscriberObserver<>(new ComposedActions(this, 17), new CallbackConsumer(12), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
		actionsSource.subscribe(actionsObserver);
		this.addDisposable(actionsObserver);

		// Unlike the previous pipeline, this one has no take, so VideoEventConsumer sees every
		// combined state that passes the filter, on the subscribing scheduler.
		final io.reactivex.rxjava3.core.Observable eventSource = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(this.combineWithPlayer(new OffsetTracker(9))
				.subscribeOn(MergePlugins.thirdProvider), new MultiFunction(10));
		final SubscriberObserver eventObserver = new SubscriberObserver<>(new VideoEventConsumer(this, 0), new Mapper(14), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
		eventSource.subscribe(eventObserver);
		this.addDisposable(eventObserver);

		// Every ready value runs VideoStateMapper and then SwitchCallback as side effects before
		// FullscreenToggler gets it; with the default false this chain fires once during onCreate.
		final io.reactivex.rxjava3.core.Observable readySource = new ObservableDoOnEach<>(
				new ObservableDoOnEach<>(new ObservableHide<>(this.readySubject), new VideoStateMapper(this, 0), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
				new SwitchCallback(this, 12), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
		final SubscriberObserver fullscreenObserver = new SubscriberObserver<>(new FullscreenToggler(this), new ResultFunction(18), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
		readySource.subscribe(fullscreenObserver);
		this.addDisposable(fullscreenObserver);

	}


    /**
     * The combined player states pass through Mapper and are observed on the main scheduler, so
     * TaskDispatcher touches host only on that thread; the observer is tracked with addDisposable.
     */
    public final void bindViewAction(final View host, final ThrowingBiFunction<PreparationState, PlayState, Boolean> f1) {
        final io.reactivex.rxjava3.core.Observable source = new ObservableMap<>(this.combineWithPlayer(f1), new Mapper(18))
                .observeOn(GlobalScopes.getMainScheduler());
        final SubscriberObserver observer = new SubscriberObserver<>(new TaskDispatcher(host, 17), new OffsetTracker(11), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        source.subscribe(observer);
        this.addDisposable(observer);
    }

    /**
     * Both inner streams are switchMapped from the same userSubject, so pushing a new player drops
     * the previous player's streams.
     */
    public final <A> io.reactivex.rxjava3.core.Observable<A> combineWithPlayer(final ThrowingBiFunction<? super PreparationState, ? super PlayState, ? extends A> callback) {
		final io.reactivex.rxjava3.core.Observable state = new ObservableHide<>(this.userSubject);
        // combineLatest emits nothing until both inner streams have emitted once; after that it
        // calls callback with the latest pair whenever either side changes.
        return io.reactivex.rxjava3.core.Observable.combineLatest(state.switchMap(new ActionCallbacks(15)), state.switchMap(new ResultFunction(19)), callback);
    }

    public Maybe<VideoErrorHandler> getPlayerStream() {
		Single dataSource = this.getDataSource();

		// Blocks the calling thread until the mapped data-source result arrives; any error becomes
		// an empty Maybe instead of being thrown.
		Maybe a = (Maybe) new ObservableMapper<>(dataSource, new VideoStateMapper(this, 1)).onErrorReturnItem(Maybe.empty()).blockingGet();

		return a;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.video_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        // fromCallable runs VideoViewBinder on the subscribing thread, since no subscribeOn is
        // given; only the result moves to the worker scheduler before ComposedActions receives it
        // with the view. This subscription is not tracked.
        io.reactivex.rxjava3.core.Observable.fromCallable(new CallableAdapter(new VideoViewBinder(this, 0), 0))
                .observeOn(MergePlugins.workerProvider)
                .subscribe(new SubscriberObserver<>(new ComposedActions(view, 16), new CallbackConsumer(11), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
    }


    /**
     * On the URBANO PROGRESSO model, matched exactly against Build.MODEL, the host activity is
     * finished instead of pausing playback. N is set in both cases.
     */
    @Override
    public void onPause() {
        // 特定端末（URBANO PROGRESSO）では画面を閉じる
        boolean versionCheck = (Build.MODEL.equals("URBANO PROGRESSO"));
        if(versionCheck){
            this.requireActivity().finish();
        }else{
            // If no player has been pushed yet, StartConsumer waits for the first one rather than
            // being dropped.
            this.subscribeToUser(new StartConsumer(3));
        }
        // super.onPause runs after either branch, including after finish() has been requested.
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Both consumers are queued before super.onDestroy; if no player or view model was ever
        // pushed, their subscriptions stay pending.
        this.subscribeToUser(new CleanupConsumer(2));
        this.subscribeToPlayer(new SwitchConsumer(5));
        if (this.playbackDisposable != null) {
            this.playbackDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void bindLoadedView(final View view) {
		// Both subjects start with a value, so combineLatest emits right away and again on each
		// configuration change or ready change; each result passes CdaRichFunctionDispatcher as a
		// side effect and DisposableGroup as a mapping before ViewConsumer gets it.
		final io.reactivex.rxjava3.core.Observable combined = io.reactivex.rxjava3.core.Observable.combineLatest(
				new ObservableHide<>(this.stateSubject), new ObservableHide<>(this.readySubject), new ResultFunction(20));
		final io.reactivex.rxjava3.core.Observable source = new ObservableMap<>(
				new ObservableDoOnEach<>(combined, new CdaRichFunctionDispatcher(15), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
				new DisposableGroup(4, this, view));
		final SubscriberObserver observer = new SubscriberObserver<>(new ViewConsumer(view, 0), new d_2(21), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
		source.subscribe(observer);
		this.addDisposable(observer);
    }

    @Override
    public final boolean consumeBackPress() {
        // readySubject always holds a value unless it has been completed or errored, so the
        // subscriber normally has its value at subscribe time and skips the wait.
        final io.reactivex.rxjava3.core.Observable<Boolean> latch = new ObservableHide<>(this.readySubject).take(1L);
        final BlockingSubscriber<Boolean> subscriber = new BlockingSubscriber<>();
        latch.subscribe(subscriber);
        // 最初の値が届くまで待つ
        if (subscriber.getCount() != 0L) {
            try {
                subscriber.await();
            } catch (InterruptedException e) {
                // Disposing before rethrowing cancels the pending subscription so that it does not
                // deliver later.
                subscriber.dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        final Throwable error = subscriber.error;
        if (error != null) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        final Object value = subscriber.value;
        // An empty result, with neither value nor error, is reported as NoSuchElementException
        // instead of returning null.
        if (value == null) {
            throw new NoSuchElementException();
        }
        final Boolean i = (Boolean) value;
        // Subscribes to the latch a second time, so the filter and VideoActionConsumer see the
        // current ready value again; the method then returns the first value read, for example
        // false while not ready.
        new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(latch, new d_2(16)).forEach(new VideoActionConsumer(this, 0));
        return i;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Emitting here reruns each bindLoadedView pipeline with the current ready flag.
        stateSubject.onNext(Unit.UNIT);
		// Uses only the view model already present; if none has been pushed, nothing happens,
		// unlike subscribeToPlayer, which would wait for one.
		Maybe.ofNullable(this.playerSubject.getValue())
				.ifPresent(new SwitchConsumer(4));
    }
}
