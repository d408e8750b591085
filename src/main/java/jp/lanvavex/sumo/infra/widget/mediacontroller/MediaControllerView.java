/*
 * Builds a playback control bar from the media_controller layout: buttons, a seek bar and two time
 * labels. The seek bar, full-screen button, share button and speed button report user input as
 * RxJava observables, while play, pause and repeat take plain click listeners. The player pushes
 * state in through setters for progress, buffer, times, full-screen and share visibility. The
 * speed button and its observable are looked up only on API 23 and above; below that both are
 * null.
 */
package jp.lanvavex.sumo.infra.widget.mediacontroller;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.eventstore.CallbackAdapter;
import app.eventstore.ResultMapper;


import tooltip.FullScreenState;

import app.functions.MultiFunction;
import app.functions.Unit;

import app.dispatch.Maybe;

import consumers.IndexedConsumer;

import app.view.ViewClickObservable;

import app.util2.TimeFormatter;

import seekbar.SeekBarChangeEvent;
import seekbar.SeekBarChangeSource;


import jp.lanvavex.sumo.R;

public final class MediaControllerView extends FrameLayout {
    public static final int NONE;
    public final CheckableImageButton fullScreenButton;
    public final Observable fullScreenCheckedObservable;
    /**
     * The field starts empty, and refreshFullScreenState reads it.
     */
    public Maybe<FullScreenState> fullScreenState;
    public final TextView mCurrentTime;
    public final TextView mEndTime;
    /**
     * The constructor sets this to false, and hide() changes visibility without updating it.
     */
    public boolean mHidden;
    public final ImageButton mPauseButton;
    public final ImageButton mPlayButton;
    public final ImageButton mRepeatButton;
    /** The play, pause and repeat buttons under the names the state callbacks use. */
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageButton repeatButton;
    public final ImageButton mShareButton;
    public final ImageButton mSpeedButton;
    public final SeekBar mSeekBar;
    public final Observable seekBarChangedObservable;
    public final Observable shareButtonClickedObservable;
    public final Observable speedButtonClickedObservable;

    static {
        NONE = 0;
    }

    /** NONE under the name MultiFunction's default kind reads. */
    public static final int defaultInt = NONE;

    public MediaControllerView(Context context) {
        super(context, null, 0);
        this.mHidden = false;
        this.fullScreenState = Maybe.empty();
        // The layout is inflated without attaching, then added with MATCH_PARENT width (-1) and
        // WRAP_CONTENT height (-2).
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_controller, this, false);
        addView(rootView, new FrameLayout.LayoutParams(-1, -2));
        this.mPlayButton = (ImageButton) rootView.findViewById(R.id.play_button);
        this.mPauseButton = (ImageButton) rootView.findViewById(R.id.pause_button);
        this.mRepeatButton = (ImageButton) rootView.findViewById(R.id.repeat_button);
        this.playButton = mPlayButton;
        this.pauseButton = mPauseButton;
        this.repeatButton = mRepeatButton;
        this.mShareButton = (ImageButton) rootView.findViewById(R.id.share_button);
        // The SDK level is read once, so the speed button field and its observable are both set or
        // both null.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            this.mSpeedButton = (ImageButton) rootView.findViewById(R.id.speed_button);
        } else {
            this.mSpeedButton = null;
        }
        this.fullScreenButton = (CheckableImageButton) rootView.findViewById(R.id.full_screen_button);
        this.mCurrentTime = (TextView) rootView.findViewById(R.id.time_current);
        this.mEndTime = (TextView) rootView.findViewById(R.id.time_end);
        this.mSeekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        // This stream carries the seek bar's change events, which the typed getter exposes as
        // SeekBarChangeEvent.
        this.seekBarChangedObservable = new SeekBarChangeSource(this.mSeekBar).asObservable();
        // The button is made clickable so that taps reach its performClick, which toggles the
        // checked state.
        this.fullScreenButton.setClickable(true);
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, 22);
        // hide() on the stream keeps subscribers from seeing or casting to the ObservableCreate
        // type.
        this.fullScreenCheckedObservable = new ObservableCreate<>(callbackAdapter).hide();
        ViewClickObservable shareClicks = new ViewClickObservable(this.mShareButton);
        MultiFunction shareMapper = new MultiFunction(16);
        // Each share click is passed through MultiFunction(16), and the typed getter exposes the
        // result as Unit.
        this.shareButtonClickedObservable = new ObservableMap<>(shareClicks, shareMapper).hide();
        if (sdkInt >= 23) {
            ViewClickObservable speedClicks = new ViewClickObservable(this.mSpeedButton);
            ResultMapper speedMapper = new ResultMapper(16);
            this.speedButtonClickedObservable = new ObservableMap<>(speedClicks, speedMapper).hide();
        } else {
            // Below API 23 getSpeedButtonClickedObservable returns null, so callers must check
            // before subscribing.
            this.speedButtonClickedObservable = null;
        }
    }

    /**
     * The raw-typed field is returned under its element type without a check.
     */
    public io.reactivex.rxjava3.core.Observable<Boolean> getFullScreenCheckedObservable() {
        return this.fullScreenCheckedObservable;
    }

    public io.reactivex.rxjava3.core.Observable<SeekBarChangeEvent> getSeekBarChangedObservable() {
        return this.seekBarChangedObservable;
    }

    public io.reactivex.rxjava3.core.Observable<Unit> getShareButtonClickedObservable() {
        return this.shareButtonClickedObservable;
    }

    public io.reactivex.rxjava3.core.Observable<Unit> getSpeedButtonClickedObservable() {
        return this.speedButtonClickedObservable;
    }

    /** Hides the controls (they come back when the controller is shown again). */
    public void hide() {
        setVisibility(android.view.View.GONE);
    }

    public void setFullScreenChanged(boolean isFullScreen) {
        // This goes through setChecked, so the button's listener fires only when the state
        // actually changes.
        this.fullScreenButton.setChecked(isFullScreen);
    }

    public void setOnPlayClickListener(View.OnClickListener onClickListener) {
        this.mPlayButton.setOnClickListener(onClickListener);
    }

    public void setOnPauseClickListener(View.OnClickListener onClickListener) {
        this.mPauseButton.setOnClickListener(onClickListener);
    }

    public void setOnReplayClickListener(View.OnClickListener onClickListener) {
        this.mRepeatButton.setOnClickListener(onClickListener);
    }

    public void setBufferPercentage(int percentage) {
        // The buffered amount is shown as the seek bar's secondary progress, on the same scale as
        // its main progress.
        this.mSeekBar.setSecondaryProgress(percentage);
    }

    public void setProgress(int progress) {
        this.mSeekBar.setProgress(progress);
    }

    public void setCurrentText(int position) {
        // TimeFormatter.formatLapTime turns the position into text, called with false as its
        // second argument.
        this.mCurrentTime.setText(TimeFormatter.formatLapTime(position, false));
    }

    public void setEndText(int duration) {
        this.mEndTime.setText(TimeFormatter.formatLapTime(duration, false));
    }

    public void setShareButtonVisibility(int visibility) {
        this.mShareButton.setVisibility(visibility);
    }

    public final void refreshFullScreenState() {
        Maybe<FullScreenState> state = this.fullScreenState;
        // IndexedConsumer(7) runs only when a state is present and reports isActive; otherwise
        // this call does nothing.
        Maybe<FullScreenState> activeState = state instanceof Maybe.Some && state.get().isActive() ? state : Maybe.<FullScreenState>empty();
        activeState.ifPresent(new IndexedConsumer(7));
    }
}
