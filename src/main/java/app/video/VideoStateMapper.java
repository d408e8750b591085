/*
 * Maps fragment state into playback steps. As a Consumer it passes each Boolean to setFullscreen,
 * whatever the mode. As a function, mode 1 builds the access-check Single for a PlaybackSource,
 * and mode 2 turns a failure into an error handler. Any other mode yields the first value of the
 * owner's playerSubject.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import app.prinoro.UserRestorer;


import app.eventstore.Mapper;

import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;


import app.dispatch.Maybe;


import util.function.ThrowingFunction;

import app.callbacks.LifecycleActivity;

public final class VideoStateMapper implements Consumer, ThrowingFunction {
    public final /* synthetic */ int mode;
    public final /* synthetic */ VideoPlaybackFragment owner;

    public /* synthetic */ VideoStateMapper(VideoPlaybackFragment videoPlaybackFragment, int i) {
        this.mode = i;
        this.owner = videoPlaybackFragment;
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.owner.setFullscreen(booleanValue);
    }

    @Override // util.function.ThrowingFunction
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 1:
                PlaybackSource playbackSource = (PlaybackSource) obj;
                User restore = new UserRestorer(this.owner.getActivity()).restore();
                androidx.fragment.app.FragmentActivity activity = this.owner.getActivity();
                // A success is mapped by Mapper kind 17. A failure is replaced by the result of
                // mode 2 on this same owner, so the check reaches downstream as a success item
                // either way, unless mode 2 itself throws.
                return new SingleOnErrorReturn<>(new SingleMap<>(new SingleCreate<>(new VideoAccessChecker(playbackSource, restore, activity, new LastPlayVideoInfo2(activity))), new Mapper(17)), new VideoStateMapper(this.owner, 2), null);
            case 2:
                Throwable th = (Throwable) obj;
                // Any throwable that is not a VideoErrorException is reported as UNKNOWN_ERROR.
                VideoErrorType type = th instanceof VideoErrorType.VideoErrorException
                        ? ((VideoErrorType.VideoErrorException) th).type : VideoErrorType.UNKNOWN_ERROR;
                LifecycleActivity hostActivity = this.owner.getHostActivity();
                return Maybe.of(new VideoErrorHandler(type, Maybe.empty(), hostActivity));
            default:
                // take(1) completes after the first item, and ObservableHide hides the subject so
                // downstream cannot cast it back and push values.
                return new ObservableHide<>(this.owner.playerSubject).take(1L);
        }
    }
}
