/*
 * Decides, on each subscription, which Uri a video may play from, or fails with a
 * VideoErrorException. The checks run in order. No usable video Uri gives NO_VIDEO_URL, and a user
 * with isTanimachi true succeeds at once. Otherwise a non-live source fails with TANIMACHI_ONLY,
 * while a live source waits for a time value and lets AccessCheckConsumer ask the play-again
 * policy. VideoInitializer and VideoStateMapper wrap this in SingleCreate, so every subscriber
 * gets a fresh check, using the user fixed when the Single was built.
 */
package app.video;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import android.content.Context;
import android.net.Uri;

import clock.ContextUtils;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import app.functions.MultiCaseMapper;

import app.eventstore.Mapper;

import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.PlayAgainPolicy;


import app.dispatch.Maybe;



public final class VideoAccessChecker implements SingleOnSubscribe {
    public final /* synthetic */ Context context;
    public final /* synthetic */ PlayAgainPolicy videoInfo;
    public final /* synthetic */ PlaybackSource videoModel;
    public final /* synthetic */ User user;

    public /* synthetic */ VideoAccessChecker(PlaybackSource playbackSource, User user, Context context, LastPlayVideoInfo2 lastPlayVideoInfo2) {
        this.videoModel = playbackSource;
        this.user = user;
        this.context = context;
        this.videoInfo = lastPlayVideoInfo2;
    }

    @Override // streams.SourceOnSubscribe
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter emitter) {
        PlayAgainPolicy playAgainPolicy = this.videoInfo;
        PlaybackSource playbackSource = this.videoModel;
        // The source's videoUri goes through MultiCaseMapper kind 28. Only a Maybe.Some result
        // counts as playable, and its value is what every success branch emits.
        Maybe map = Maybe.of(playbackSource.videoUri).map(new MultiCaseMapper(28));
        Object obj = null;
        if (!(map instanceof Maybe.Some)) {
            // A cancelled emitter gets no error at all. UndeliverableException from onError is
            // swallowed, so a late error cannot escape subscribe.
            if (!emitter.isDisposed()) {
                obj = new VideoErrorType.VideoErrorException(VideoErrorType.NO_VIDEO_URL);
                try {
                    emitter.onError((VideoErrorType.VideoErrorException) obj);
                } catch (UndeliverableException unused) {
                }
            }
        } else if (this.user.isTanimachi()) {
            emitter.onSuccess((Uri) map.orElse((Object) null));
        } else if (!playbackSource.isLive) {
            obj = new VideoErrorType.VideoErrorException(VideoErrorType.TANIMACHI_ONLY);
            try {
                emitter.onError((VideoErrorType.VideoErrorException) obj);
            } catch (UndeliverableException unused2) {
            }
        } else {
            Single serverTime = ContextUtils.create(this.context);
            // The time Single's success handler settles the emitter later, and Mapper kind 20
            // receives any error from the time source.
            serverTime.subscribe(new ConsumerSingleObserver<>(new AccessCheckConsumer(playbackSource, playAgainPolicy, this.user, emitter, (Uri) map.orElse((Object) null)), new Mapper(20)));
        }
    }
}
