/*
 * Completes a pending access check once a time value arrives. The DateTime, the captured user and
 * the source's video id go to PlayAgainPolicy.canPlayAgain, and the captured emitter then gets
 * either the captured Uri or a TANIMACHI_ONLY VideoErrorException. VideoAccessChecker builds this
 * consumer only in its live-stream branch and subscribes it as the success handler of the time
 * Single, so the emitter is settled after subscribe has already returned.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import android.net.Uri;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.domain.video.PlayAgainPolicy;
import jp.lanvavex.sumo.domain.video.VideoId;

import org.joda.time.DateTime;




public final class AccessCheckConsumer implements Consumer {
    public final /* synthetic */ SingleEmitter callback;
    public final /* synthetic */ PlayAgainPolicy lastPlayInfo;
    public final /* synthetic */ PlaybackSource videoModel;
    public final /* synthetic */ Uri uri;
    public final /* synthetic */ User user;

    /**
     * Arguments arrive in the order VideoAccessChecker passes them (source, policy, user, emitter,
     * Uri), which differs from the field order; all five stay fixed for the object's life.
     */
    public /* synthetic */ AccessCheckConsumer(PlaybackSource playbackSource, PlayAgainPolicy playAgainPolicy, User user, io.reactivex.rxjava3.core.SingleEmitter emitter, Uri uri) {
        this.videoModel = playbackSource;
        this.lastPlayInfo = playAgainPolicy;
        this.user = user;
        this.callback = emitter;
        this.uri = uri;
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        DateTime dateTime = (DateTime) obj;
        VideoId videoId = this.videoModel.video;
        // The whole outcome rests on this one boolean, and the time it uses is the value emitted
        // to this consumer; no clock is read here.
        boolean canPlayAgain = this.lastPlayInfo.canPlayAgain(this.user, videoId, dateTime);
        SingleEmitter emitterCallback = this.callback;
        if (canPlayAgain) {
            ((io.reactivex.rxjava3.core.SingleEmitter) emitterCallback).onSuccess(this.uri);
        } else {
            // Refusal uses the same TANIMACHI_ONLY error as the non-live branch. UndeliverableException
            // is swallowed so nothing is thrown back into the time-source observer.
            try {
                VideoErrorType.VideoErrorException exception = new VideoErrorType.VideoErrorException(VideoErrorType.TANIMACHI_ONLY);
                ((io.reactivex.rxjava3.core.SingleEmitter) emitterCallback).onError(exception);
            } catch (UndeliverableException unused) {
            }
        }
    }
}
