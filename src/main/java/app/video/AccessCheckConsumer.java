package app.video;

import android.net.Uri;

import errors.EmitterException;

import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.domain.video.PlayAgainPolicy;
import jp.lanvavex.sumo.domain.video.VideoId;

import org.joda.time.DateTime;

import single.ObservableCreate;

import streams.EmitterCallback;

import throwing.ThrowingConsumer;

/**
 * Completes a pending access check using the time delivered by the time source.
 */
public final class AccessCheckConsumer implements ThrowingConsumer {
    public final /* synthetic */ EmitterCallback callback;
    public final /* synthetic */ PlayAgainPolicy lastPlayInfo;
    public final /* synthetic */ PlaybackSource videoModel;
    public final /* synthetic */ Uri uri;
    public final /* synthetic */ User user;

    public /* synthetic */ AccessCheckConsumer(PlaybackSource playbackSource, PlayAgainPolicy playAgainPolicy, User user, ObservableCreate.Emitter emitter, Uri uri) {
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
        // The decision is taken at the supplied time, so it uses the time-source result rather
        // than the device clock.
        boolean canPlayAgain = this.lastPlayInfo.canPlayAgain(this.user, videoId, dateTime);
        EmitterCallback emitterCallback = this.callback;
        if (canPlayAgain) {
            ((ObservableCreate.Emitter) emitterCallback).onSuccess(this.uri);
        } else {
            // Refusal uses the same TANIMACHI_ONLY error as the non-live branch. EmitterException
            // is swallowed so nothing is thrown back into the time-source observer.
            try {
                VideoErrorType.VideoErrorException exception = new VideoErrorType.VideoErrorException(VideoErrorType.TANIMACHI_ONLY);
                ((ObservableCreate.Emitter) emitterCallback).onError(exception);
            } catch (EmitterException unused) {
            }
        }
    }
}
