package mediacontrol;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.ui2.EventConsumer;
import app.util2.MediaControllerAnimator;
import app.eventstore.ActionCallbacks;
import app.playback.VideoPlayer;

import com.contentful.java.cda.b_2;

import jp.lanvavex.sumo.infra.widget.mediacontroller.MediaControllerView;

public final class MediaControllerViewModel {
    /**
     * An immutable label together with the visible and enabled flags.
     */
    public static final class MediaControllerState {
        public final String label;
        public final boolean visible;
        public final boolean enabled;

        public MediaControllerState(@NonNull String label, boolean visible, boolean enabled) {
            this.visible = visible;
            this.enabled = enabled;
            this.label = label;
        }
    }
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts false. observeDismissal uses only the first value that arrives through take(1L).
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> visibleSubject = BehaviorSubject.createDefault(true);
    public final MediaControllerView mediaController;
    public final MediaControllerState listener;

    /** Hides the controls a while after they were last shown; restarted on each change. */
    public final HideTimer hideTimer = new HideTimer();

    public MediaControllerViewModel(@NonNull Context context, @NonNull MediaControllerState listener) {
        this.mediaController = new MediaControllerView(context);
        this.listener = listener;
        // Hidden until a tap shows it (visibleSubject holds whether the controls are hidden).
        this.mediaController.setVisibility(android.view.View.GONE);
    }

    /**
     * Joins the controls to the prepared player: its play states pick the play, pause or repeat
     * button; its position moves the seek bar and the times; the buttons and a drag of the seek bar
     * drive it; shown controls hide again when the hide timer ends.
     */
    public void bind(final VideoPlayer player) {
        final io.reactivex.rxjava3.core.Scheduler main = app.scheduler3.AndroidSchedulers.getScheduler();
        mediaController.setOnPlayClickListener(view -> player.start());
        mediaController.setOnReplayClickListener(view -> player.start());
        // The player's prepare() is its pause.
        mediaController.setOnPauseClickListener(view -> player.prepare());
        disposables.add(player.observePlayState().observeOn(main).subscribe(new app.inputcontent.CallbackDispatcher(this, 9)));
        disposables.add(io.reactivex.rxjava3.core.Observable.interval(0L, 500L, java.util.concurrent.TimeUnit.MILLISECONDS, main).subscribe(tick -> {
            final int duration = player.getDuration();
            if (duration > 0 && !mediaController.mSeekBar.isPressed()) {
                mediaController.setProgress((int) ((long) player.getCurrentPosition() * mediaController.mSeekBar.getMax() / duration));
                mediaController.setCurrentText(player.getCurrentPosition());
                mediaController.setEndText(duration);
            }
            new jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTaskDispatcher(3, this, player).accept(tick);
        }));
        disposables.add(mediaController.getSeekBarChangedObservable().filter(event -> event.kind == seekbar.SeekBarChangeEvent.Kind.STOP)
                .subscribe(event -> new app.billing.DispatchCallback(5, this, player).accept(event.view)));
        disposables.add(new ObservableHide<>(visibleSubject).observeOn(main).subscribe(hidden -> {
            mediaController.animate().cancel();
            mediaController.setAlpha(1f);
            mediaController.setVisibility(hidden ? android.view.View.GONE : android.view.View.VISIBLE);
            if (!hidden) {
                hideTimer.restart();
            }
        }));
    }

    /**
     * The subscription returned here is not kept or added to disposables, which is why the
     * CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    public void observeDismissal() {
        new ObservableFilter<>(
                new ObservableHide<>(loadingSubject).take(1L),
                new ActionCallbacks(18)
        ).subscribe(new b_2(this, 22));
    }

    /** The player became active: the controls are loading. */
    public void onActive() {
        loadingSubject.onNext(true);
    }

    /** The player became inactive: the controls are no longer loading. */
    public void onInactive() {
        loadingSubject.onNext(false);
    }

    public void hideControls() {
        visibleSubject.onNext(true);

        final MediaControllerAnimator.AnimationCallbacks callback = new MediaControllerAnimator.AnimationCallbacks();
        // The cancel sink is set before animate so that a cancel during the run already has a
        // consumer.
        callback.cancelSink = new EventConsumer(7);

        MediaControllerAnimator.animate(mediaController, 0f, callback);
    }

    /**
     * The wait before the controls hide: its length comes from app.billing.CallbackDispatcher's
     * timer (longer while the share tooltip shows). finish() stops it for good.
     */
    public final class HideTimer {
        public boolean finished;
        private io.reactivex.rxjava3.disposables.Disposable pending;

        public void restart() {
            if (pending != null) {
                pending.dispose();
            }
            finished = false;
            pending = ((io.reactivex.rxjava3.core.Observable<?>) new app.billing.CallbackDispatcher(MediaControllerViewModel.this, 0).apply(Boolean.FALSE))
                    .observeOn(app.scheduler3.AndroidSchedulers.getScheduler())
                    .subscribe(tick -> {
                        finished = true;
                        hideControls();
                    });
        }

        public void finish() {
            finished = true;
            if (pending != null) {
                pending.dispose();
            }
        }
    }
}
