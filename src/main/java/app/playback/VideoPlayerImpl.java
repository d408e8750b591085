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
    public final MediaPlayer mediaPlayer;
    public final Context context;
    public final Uri uri;

    // Only ever 1.0 or 0.5; toggleSpeed flips it.
    public float playbackSpeed = 1.0f;

    public final jb.a_2<PreparationState> preparationStates;
    public final jb.a_2<PlayState> playStates;

    public final jb.c_2<o9.r1_2> frameSignals;

    public int bufferPercent;
    public int duration;

    public VideoPlayerImpl(final Context context, final Uri videoUri) {
        // Both state streams start at UNPREPARED, matching a MediaPlayer that has no data source
        // yet.
        this.preparationStates = jb.a_2.s(PreparationState.UNPREPARED);
        this.playStates = jb.a_2.s(PlayState.UNPREPARED);
        this.frameSignals = new jb.c_2<>();

        this.context = context;
        this.bufferPercent = 0;
        this.duration = 0;
        this.mediaPlayer = new MediaPlayer();
        this.uri = videoUri;
        // Listeners are set before any data source is applied, so every callback during
        // preparation reaches this instance.
        this.mediaPlayer.setOnPreparedListener(new PreparedListener(this, this.mediaPlayer));
        this.mediaPlayer.setOnInfoListener(new InfoListener(this));
        this.mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        this.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        this.mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
    }

    public final String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append("Uri: ");
        String string = this.uri.toString();
        // leave out the query string
        final int queryStart = string.indexOf(63);
        if (queryStart != -1) {
            String substr = string.substring(0, queryStart);
            builder.append(substr);
        } else {
            builder.append(string);
        }
        builder.append("\nPlayback position: ");
        // Safe to call in any player state, because getCurrentPosition falls back to 0.
        int position = this.getCurrentPosition();
        String timeStr = TimeFormatter.formatLapTime(position, true);
        builder.append(timeStr);
        String result = builder.toString();
        return result;
    }

    @Override
    public final void attachView(final TextureView textureView) {
        logger.getClass();
        // The listener is set first. The view's current texture is then also handed on, because
        // getSurfaceTexture is non-null when the texture became available before this call.
        textureView.setSurfaceTextureListener(this);
        p9.v_2 texture = p9.v_2.h(textureView.getSurfaceTexture());
        texture.d(new SwitchConsumer(this, 9));
    }

    @Override
    public final void prepare() {
        logger.getClass();
        t9.k_2 firstState = this.observePlayState().r(1L);
        com.contentful.java.cda.rich.b_2 dispatcher = new com.contentful.java.cda.rich.b_2(16);
        ha.m_2 result = new ha.m_2<>(firstState, dispatcher);
        CallbackDispatcher d = new CallbackDispatcher(14);
        ha.h_2 withCallback = new ha.h_2<>(result, d,
                aa.a_2.d, aa.a_2.c);
        SourceLoader sourceLoader = new SourceLoader(this);
        ha.h_2 withLoader = new ha.h_2<>(withCallback, sourceLoader,
                aa.a_2.d, aa.a_2.c);
        CallbackAdapter a = new CallbackAdapter(this, 18);
        withLoader.o(a);
    }

    @Override
    public final ha.v_2 observePlayState() {
        jb.a_2<PlayState> observable = this.playStates;
        return new ha.v_2<>(observable);
    }

    @Override
    public final void seekTo(int pos) {
        jb.a_2<PlayState> observable = this.playStates;
        ha.v_2 subscriber = new ha.v_2<>(observable);
        t9.k_2 takeOne = subscriber.r(1L);
        ActionCallbacks actionCallbacks = new ActionCallbacks(17);
        ha.m_2 observable2 = new ha.m_2<>(takeOne, actionCallbacks);
        observable2.o(new VoteConsumer(pos, 1, this));
    }

    @Override
    public final void destroy() {
        // The state streams are finished before the player goes away.
        this.preparationStates.a();
        this.playStates.a();
        MediaPlayer player = this.mediaPlayer;
        // After release the player must not be used again. getCurrentPosition then returns 0
        // through its catch.
        player.reset();
        player.release();
    }

    @Override
    public final void toggleSpeed() {
        // PlaybackParams exist only from API 23. On older devices speed never changes.
        if (Build.VERSION.SDK_INT >= 23) {
            MediaPlayer player = this.mediaPlayer;
            PlaybackParams params = player.getPlaybackParams();
            // This flips even when the params are not applied below, so it holds the requested
            // speed, not always the player's.
            this.playbackSpeed = this.playbackSpeed == 1.0F ? 0.5F : 1.0F;
            // Setting a nonzero speed also starts playback, so a player at speed 0 is left as it
            // is.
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
    public final ha.v_2 observePreparationState() {
        jb.a_2<PreparationState> observable = this.preparationStates;
        ha.v_2 subscriber = new ha.v_2<>(observable);
        return subscriber;
    }

    @Override
    public final int getDuration() {
        // 0 until onPrepared stores the player's duration.
        return this.duration;
    }

    @Override
    public final int getCurrentPosition() {
        try {
            // MediaPlayer throws IllegalStateException in some states, for example after release.
            // 0 is returned then.
            return this.mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException ignored) {
            return 0;
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        logger.getClass();
        jb.a_2<PreparationState> observable = this.preparationStates;
        t9.k_2 takeOne = new ha.v_2<>(observable).r(1L);
        DispatchCallback d = new DispatchCallback(4, this, surfaceTexture);
        ResultMapper mapped = new ResultMapper(12);
        ca.k_2 callback = new ca.k_2<>(d, mapped, aa.a_2.c);
        takeOne.d(callback);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        logger.getClass();
        // Returning true lets TextureView release the texture itself. Nothing may render to it
        // after this.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
        Logger logger = VideoPlayerImpl.logger;
        logger.getClass();
        try {
            // A new Surface wraps the texture on each size change.
            Surface surface = new Surface(surfaceTexture);
            this.mediaPlayer.setSurface(surface);
        } catch (IllegalStateException exception) {
            // setSurface throws IllegalStateException once the player is released. That case is
            // logged rather than allowed to crash the view callback.
            logger.warn("Error calling setSurface in onSurfaceTextureSizeChanged", exception);
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
        logger.getClass();
        o9.r1_2 unit = o9.r1_2.a;
        // One signal per frame drawn to the texture, so subscribers can react to actual rendering.
        this.frameSignals.f(unit);
    }

    @Override
    public final void start() {
        logger.getClass();
        ha.v_2 subscriber = this.observePreparationState();
        com.contentful.java.cda.rich.b_2 richFunctionDispatcher = new com.contentful.java.cda.rich.b_2(17);
        ha.m_2 m = new ha.m_2<>(subscriber, richFunctionDispatcher);
        ha.k_2 mapped = new ha.k_2<>(m);

        CallbackDispatcher d = new CallbackDispatcher(15);
        ia.n_2 filtered = new ia.n_2<>(mapped, d);

        SourceLoader sourceLoader = new SourceLoader(this);
        ServiceCheckSupplier s = new ServiceCheckSupplier(sourceLoader, 0);
        LazyValue2 lazyValue2 = new LazyValue2(s);
        com.contentful.java.cda.b_2 lazily = new com.contentful.java.cda.b_2(lazyValue2, 21);
        ia.b_2 deferred = new ia.b_2<>(lazily);

        com.contentful.java.cda.rich.d_2 multiTaskDispatcher = new com.contentful.java.cda.rich.d_2(23);
        ia.g_2 withDispatcher = new ia.g_2<>(deferred, multiTaskDispatcher);

        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 19);
        ia.g_2 withActions = new ia.g_2<>(withDispatcher, actionDispatcher);

        Binder2 binder2 = new Binder2(this, 18);
        ia.g_2 withBinder = new ia.g_2<>(withActions, binder2);

        ComposedActions composedActions = new ComposedActions(filtered, 19);
        ia.i_2 composed = new ia.i_2<>(withBinder, composedActions);

        ha.v_2 subscriber2 = observePreparationState();
        ha.k_2 mapped2 = new ha.k_2<>(subscriber2);

        LoadEventsWithMetadata loadEventsWithMetadata = new LoadEventsWithMetadata(1, composed, filtered);
        ia.i_2 loaded = new ia.i_2<>(mapped2, loadEventsWithMetadata);
        t9.k_2 observable2 = loaded.o();

        ha.v_2 subscriber3 = observePlayState();
        ResultMapper mapper3 = new ResultMapper(13);
        t9.k_2 combined = t9.k_2.h(observable2, subscriber3, mapper3);

        Mapper mapper = new Mapper(21);
        ha.m_2 observable3 = new ha.m_2<>(combined, mapper);
        t9.k_2 takeOne = observable3.r(1L);
        TaskDispatcher dispatcher = new TaskDispatcher(this, 18);
        SwitchCallback callback = new SwitchCallback(this, 15);
        ca.k_2 holder = new ca.k_2<>(dispatcher, callback, aa.a_2.c);
        takeOne.d(holder);
    }
}
