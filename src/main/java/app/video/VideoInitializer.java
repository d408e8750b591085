/*
 * Supplies three steps of the fragment's video setup. The function form turns a PlaybackSource
 * into a deferred access check. The Throwable consumer handles a failed setup. The pair consumer
 * captures a screenshot from a TextureView for sharing. The access check's user and
 * LastPlayVideoInfo2 are built from the owner's context when apply runs, not when the Single is
 * subscribed.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import android.content.Context;
import android.view.TextureView;

import app.prinoro.UserRestorer;

import app.util.function.PairConsumer;

import app.eventstore.ScreenshotCapture;

import internal.FunctionDefaults;

import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;



import sharing.ImageDirectoryProvider;
import app.ui2.ShareImageStore;



import util.function.ThrowingFunction;

import app.tracking.DiagnosticReporter;

import app.callbacks.LifecycleActivity;

public final class VideoInitializer implements Consumer, ThrowingFunction, PairConsumer {
    public final /* synthetic */ VideoPlaybackFragment owner;

    public /* synthetic */ VideoInitializer(VideoPlaybackFragment videoPlaybackFragment) {
        this.owner = videoPlaybackFragment;
    }

    @Override // app.util.function.PairConsumer
    public final void accept2(Object obj, Object obj2) {
        String str = (String) obj;
        TextureView textureView = (TextureView) obj2;
        LifecycleActivity hostActivity = this.owner.getHostActivity();
        ShareImageStore shareImageStore = new ShareImageStore(new ImageDirectoryProvider());
        // ObservableCreate runs ScreenshotCapture only when it is subscribed on the next line, and
        // on the calling thread, since no scheduler is applied. Each item it emits reaches
        // ShareHandler, which logs a share event.
        Observable screenshotSource = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(new ScreenshotCapture(shareImageStore, textureView, hostActivity, str));
        screenshotSource.subscribe(new LambdaObserver<>(new ShareHandler(this.owner), new com.contentful.java.cda.rich.CdaRichMiscDispatcher(17), FunctionDefaults.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()));
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        VideoPlaybackFragment videoPlaybackFragment = this.owner;
        // Only a VideoErrorException whose type has retryable false skips the report. For example,
        // a video error of a non-retryable type is not sent, while an IOException or a video error
        // of a retryable type is.
        if (!(th instanceof VideoErrorType.VideoErrorException && !((VideoErrorType.VideoErrorException) th).type.retryable)) {
            DiagnosticReporter.sendDiagnosticReport("Video Initialization Failed", th, "VideoFragment");
        }
        // Runs for every error, reported or not, and applies VideoStateConsumer kind 0 to the
        // owner's player stream if one is present.
        videoPlaybackFragment.getPlayerStream().ifPresent(new VideoStateConsumer(videoPlaybackFragment, 0));
    }

    @Override // util.function.ThrowingFunction
    public final Object apply(Object obj) {
        PlaybackSource playbackSource = (PlaybackSource) obj;
        User restore = new UserRestorer(this.owner.getContext()).restore();
        Context t = this.owner.getContext();
        return new SingleCreate<>(new VideoAccessChecker(playbackSource, restore, t, new LastPlayVideoInfo2(t)));
    }
}
