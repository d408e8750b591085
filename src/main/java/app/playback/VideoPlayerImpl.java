/*
 * Wraps one Android MediaPlayer for one video URI and exposes its progress as RxJava streams:
 * BehaviorSubjects for preparation and play state, plus a PublishSubject pulsed on each rendered
 * frame. The constructor registers five MediaPlayer listeners that write back into this object's
 * public fields and subjects, so most state changes arrive through those callbacks. prepare, start
 * and seekTo each read the current state through a single-element subscription and act only when a
 * filter passes. attachView and the TextureView callbacks connect a drawing surface. destroy
 * completes both subjects and releases the player, after which the player cannot be reused.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

import androidx.appcompat.widget.z_2;

import app.eventstore.ActionCallbacks;
import app.eventstore.CallbackAdapter;
import app.eventstore.ComposedActions;
import app.eventstore.LoadEventsWithMetadata;
import app.eventstore.Mapper;
import app.eventstore.ResultMapper;

import app.push.ActionDispatcher;
import app.push.Binder2;

import app.billing.DispatchCallback;
import app.billing.TaskDispatcher;

import app.tasks.CallbackDispatcher;

import app.ui.SwitchCallback;
import app.callbacks2.VoteConsumer;

import app.util2.TimeFormatter;

import app.functions.ServiceCheckSupplier;
import app.functions.LazyValue2;

import app.dispatch.SwitchConsumer;

import jp.lanvavex.sumo.app.contents.parts.video.player.PlayerErrorListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint(value = { "CheckResult"})
public final class VideoPlayerImpl implements VideoPlayer, TextureView.SurfaceTextureListener {
    public static final Logger logger = LoggerFactory.getLogger(VideoPlayerImpl.class);
    // Created in the constructor and owned by this object; destroy resets and releases it.
    public final MediaPlayer mediaPlayer;
    public final Context context;
    // Source video. describe prints it without its query string, and SourceLoader passes it to
    // setDataSource with auth headers.
    public final Uri uri;

    // Alternated by toggleSpeed between 1.0 and 0.5.
    public float playbackSpeed = 1.0f;

    // BehaviorSubjects replay their latest value to each new subscriber, which is what lets
    // prepare, start, seekTo and onSurfaceTextureAvailable read the current state with take(1) or
    // elementAt(0).
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<PreparationState> preparationStates;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<PlayState> playStates;

    // Emits one Unit for each frame the TextureView reports; as a PublishSubject it gives late
    // subscribers no earlier frames.
    public final io.reactivex.rxjava3.subjects.PublishSubject<app.functions.Unit> frameSignals;

    // Surface created in onSurfaceTextureSizeChanged, kept so the previous surface can be released
    // when it is replaced and the last one can be released in destroy.
    private Surface sizeChangeSurface;

    // Last percentage written by BufferingUpdateListener; 0 until the first update arrives.
    public int bufferPercent;
    // Written by PreparedListener once preparation completes; until then getDuration returns 0.
    public int duration;

    // The listeners are registered before any data source is set, so preparation, info, error,
    // completion and buffering events from the first load are all routed back into this object.
    public VideoPlayerImpl(final Context context, final Uri videoUri) {
        this.preparationStates = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(PreparationState.UNPREPARED);
        this.playStates = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(PlayState.UNPREPARED);
        this.frameSignals = io.reactivex.rxjava3.subjects.PublishSubject.create();

        this.context = context;
        this.bufferPercent = 0;
        this.duration = 0;
        this.mediaPlayer = new MediaPlayer();
        this.uri = videoUri;
        this.mediaPlayer.setOnPreparedListener(new PreparedListener(this, this.mediaPlayer));
        this.mediaPlayer.setOnInfoListener(new InfoListener(this));
        this.mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        this.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        this.mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
    }

    // Builds a two-line diagnostic text: the URI cut just before its first '?', then the current
    // position formatted by TimeFormatter; for example, a/b.mp4?x=1 becomes "Uri: a/b.mp4".
    public final String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append("Uri: ");
        String string = this.uri.toString();
        // leave out the query string
        final int queryStart = string.indexOf(63);
        // indexOf returns -1 when there is no query, and then the whole string is kept.
        if (queryStart != -1) {
            String substr = string.substring(0, queryStart);
            builder.append(substr);
        } else {
            builder.append(string);
        }
        builder.append("\nPlayback position: ");
        // getCurrentPosition returns 0 instead of throwing when the player is in a state that
        // rejects the query, so describe works on an unprepared player.
        int position = this.getCurrentPosition();
        String timeStr = TimeFormatter.formatLapTime(position, true);
        builder.append(timeStr);
        String result = builder.toString();
        return result;
    }

    @Override
    public final void attachView(final TextureView textureView) {
        logger.getClass();
        textureView.setSurfaceTextureListener(this);
        app.dispatch.Maybe texture = app.dispatch.Maybe.ofNullable(textureView.getSurfaceTexture());
        texture.ifPresent(new SwitchConsumer(this, 9));
    }

    @Override
    public final void prepare() {
        logger.getClass();
        // take(1) on the BehaviorSubject yields just the current state and then completes, so each
        // call acts at most once.
        io.reactivex.rxjava3.core.Observable firstState = this.observePlayState().take(1L);
        com.contentful.java.cda.rich.CdaRichFunctionDispatcher dispatcher = new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(16);
        io.reactivex.rxjava3.core.Observable result = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(firstState, dispatcher);
        CallbackDispatcher d = new CallbackDispatcher(14);
        io.reactivex.rxjava3.core.Observable withCallback = new io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach(result, d,
                io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        SourceLoader sourceLoader = new SourceLoader(this);
        io.reactivex.rxjava3.core.Observable withLoader = new io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach(withCallback, sourceLoader,
                io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        CallbackAdapter a = new CallbackAdapter(this, 18);
        withLoader.subscribe(a);
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable observePlayState() {
        io.reactivex.rxjava3.subjects.BehaviorSubject<PlayState> observable = this.playStates;
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(observable);
    }

    @Override
    public final void seekTo(int pos) {
        io.reactivex.rxjava3.subjects.BehaviorSubject<PlayState> observable = this.playStates;
        io.reactivex.rxjava3.core.Observable subscriber = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(observable);
        io.reactivex.rxjava3.core.Observable takeOne = subscriber.take(1L);
        ActionCallbacks actionCallbacks = new ActionCallbacks(17);
        io.reactivex.rxjava3.core.Observable observable2 = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(takeOne, actionCallbacks);
        observable2.subscribe(new VoteConsumer(pos, 1, this));
    }

    @Override
    public final void destroy() {
        this.preparationStates.onComplete();
        this.playStates.onComplete();
        MediaPlayer player = this.mediaPlayer;
        player.reset();
        player.release();
        if (this.sizeChangeSurface != null) {
            this.sizeChangeSurface.release();
            this.sizeChangeSurface = null;
        }
    }

    @Override
    public final void toggleSpeed() {
        if (Build.VERSION.SDK_INT >= 23) {
            MediaPlayer player = this.mediaPlayer;
            PlaybackParams params = player.getPlaybackParams();
            this.playbackSpeed = this.playbackSpeed == 1.0F ? 0.5F : 1.0F;
            if (params.getSpeed() != 0.0F) {
                z_2.m(params, this.playbackSpeed);
                player.setPlaybackParams(params);
            }
        } else {
            logger.getClass();
        }
    }

    @Override
    public final int getBufferPercent() {
        return this.bufferPercent;
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable observePreparationState() {
        io.reactivex.rxjava3.subjects.BehaviorSubject<PreparationState> observable = this.preparationStates;
        io.reactivex.rxjava3.core.Observable subscriber = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(observable);
        return subscriber;
    }

    @Override
    public final int getDuration() {
        return this.duration;
    }

    @Override
    public final int getCurrentPosition() {
        try {
            return this.mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException ignored) {
            return 0;
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        logger.getClass();
        io.reactivex.rxjava3.subjects.BehaviorSubject<PreparationState> observable = this.preparationStates;
        io.reactivex.rxjava3.core.Observable takeOne = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(observable).take(1L);
        DispatchCallback d = new DispatchCallback(4, this, surfaceTexture);
        ResultMapper mapped = new ResultMapper(12);
        io.reactivex.rxjava3.internal.observers.LambdaObserver callback = new io.reactivex.rxjava3.internal.observers.LambdaObserver(d, mapped, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
        takeOne.subscribe(callback);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        logger.getClass();
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
        Logger logger = VideoPlayerImpl.logger;
        logger.getClass();
        Surface surface = null;
        try {
            surface = new Surface(surfaceTexture);
            this.mediaPlayer.setSurface(surface);
            if (this.sizeChangeSurface != null) {
                this.sizeChangeSurface.release();
            }
            this.sizeChangeSurface = surface;
        } catch (IllegalStateException exception) {
            if (surface != null) {
                surface.release();
            }
            logger.warn("Error calling setSurface in onSurfaceTextureSizeChanged", exception);
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
        logger.getClass();
        app.functions.Unit unit = app.functions.Unit.UNIT;
        this.frameSignals.onNext(unit);
    }

    @Override
    public final void start() {
        logger.getClass();
        io.reactivex.rxjava3.core.Observable subscriber = this.observePreparationState();
        com.contentful.java.cda.rich.CdaRichFunctionDispatcher richFunctionDispatcher = new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(17);
        io.reactivex.rxjava3.core.Observable m = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(subscriber, richFunctionDispatcher);
        // Index 0 with no default takes the first preparation state that passes the filter; if the
        // subject completes first, as after destroy, the Single fails with NoSuchElementException.
        io.reactivex.rxjava3.core.Single mapped = new io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle(m, 0L, null);

        CallbackDispatcher d = new CallbackDispatcher(15);
        // Nothing subscribes to filtered here; it is handed as a Single to ComposedActions and
        // LoadEventsWithMetadata.
        io.reactivex.rxjava3.core.Single filtered = new io.reactivex.rxjava3.internal.operators.single.SingleMap(mapped, d);

        SourceLoader sourceLoader = new SourceLoader(this);
        ServiceCheckSupplier s = new ServiceCheckSupplier(sourceLoader, 0);
        LazyValue2 lazyValue2 = new LazyValue2(s);
        com.contentful.java.cda.b_2 lazily = new com.contentful.java.cda.b_2(lazyValue2, 21);
        // SingleCreate runs its source only when subscribed, so no step in this part executes
        // while the chain is being assembled.
        io.reactivex.rxjava3.core.Single deferred = new io.reactivex.rxjava3.internal.operators.single.SingleCreate(lazily);

        com.contentful.java.cda.rich.d_2 multiTaskDispatcher = new com.contentful.java.cda.rich.d_2(23);
        // Three success hooks follow in order, the first one, then ActionDispatcher, then Binder2,
        // and each sees the same value before ComposedActions turns it into the next Single.
        io.reactivex.rxjava3.core.Single withDispatcher = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(deferred, multiTaskDispatcher);

        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 19);
        io.reactivex.rxjava3.core.Single withActions = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(withDispatcher, actionDispatcher);

        Binder2 binder2 = new Binder2(this, 18);
        io.reactivex.rxjava3.core.Single withBinder = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(withActions, binder2);

        ComposedActions composedActions = new ComposedActions(filtered, 19);
        // SingleFlatMap subscribes to the Single that ComposedActions builds from the success
        // value, and that builder holds filtered from above.
        io.reactivex.rxjava3.core.Single composed = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(withBinder, composedActions);

        io.reactivex.rxjava3.core.Observable subscriber2 = observePreparationState();
        // Unlike the filtered path, this reads the current preparation state with no filter; the
        // replay makes it resolve at once unless the subject has already completed.
        io.reactivex.rxjava3.core.Single mapped2 = new io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle(subscriber2, 0L, null);

        LoadEventsWithMetadata loadEventsWithMetadata = new LoadEventsWithMetadata(1, composed, filtered);
        // LoadEventsWithMetadata receives the current state together with both composed and
        // filtered, and the Single it returns becomes the rest of the chain.
        io.reactivex.rxjava3.core.Single loaded = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(mapped2, loadEventsWithMetadata);
        io.reactivex.rxjava3.core.Observable observable2 = loaded.toObservable();

        io.reactivex.rxjava3.core.Observable subscriber3 = observePlayState();
        ResultMapper mapper3 = new ResultMapper(13);
        // combineLatest emits only after both sources have produced a value, then again on each
        // new play state, pairing the single load result with the latest play state through
        // ResultMapper.
        io.reactivex.rxjava3.core.Observable combined = io.reactivex.rxjava3.core.Observable.combineLatest(observable2, subscriber3, mapper3);

        Mapper mapper = new Mapper(21);
        io.reactivex.rxjava3.core.Observable observable3 = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(combined, mapper);
        // With Mapper's filter and take(1), the observer acts on the first combined value that
        // passes, after which the upstream is disposed, so later play-state changes do not run
        // start again.
        io.reactivex.rxjava3.core.Observable takeOne = observable3.take(1L);
        TaskDispatcher dispatcher = new TaskDispatcher(this, 18);
        SwitchCallback callback = new SwitchCallback(this, 15);
        // Each value goes to TaskDispatcher, and an error from any stage, including
        // NoSuchElementException, goes to SwitchCallback.
        io.reactivex.rxjava3.internal.observers.LambdaObserver holder = new io.reactivex.rxjava3.internal.observers.LambdaObserver(dispatcher, callback, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
        takeOne.subscribe(holder);
    }
}
