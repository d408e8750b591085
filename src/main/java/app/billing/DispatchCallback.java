/*
 * Holds small callbacks whose owner and payload types depend on kind and on which interface is
 * called. accept loads a zenvero summary into a web view, attaches a texture surface to a media
 * player, or seeks a player to a seek-bar position. apply checks whether a video was played
 * recently. execute loads a batch for a transport context, and onComplete hands an intent to its
 * handler.
 */
package app.billing;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.widget.SeekBar;

import mediacontrol.MediaControllerViewModel;
import app.playback.PreparationState;
import app.playback.VideoPlayer;
import app.playback.VideoPlayerImpl;
import app.push.IntentHandler;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;
import routing.UrlRequester;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.infra.widget.mediacontroller.MediaControllerView;

import org.joda.time.DateTime;
import org.slf4j.Logger;

public final class DispatchCallback implements SynchronizationGuard.CriticalSection, OnCompleteListener, Consumer, Function {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        final int kind = this.kind;
        final Object payload = this.payload;
        final Object owner = this.owner;
        switch (kind) {
            case 2: {
                final PortalActivity activity = (PortalActivity) owner;
                final WebViewFragment fragment = (WebViewFragment) payload;
                final Zenvero zenvero = (Zenvero) value;
                final Logger logger = PortalActivity.LOG;
                activity.getClass();
                // The zenvero id is formatted into the summary path with %d, so it must be an
                // integral number.
                fragment.loadUri(UrlRequester.buildUri(String.format("/api/v1/zenvero/%d/summary", new Object[] { zenvero.getZenveroId() })));
                return;
            }
            case 4: {
                final VideoPlayerImpl videoPlayerImpl = (VideoPlayerImpl) owner;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                final PreparationState preparationState = (PreparationState) value;
                // Each call wraps the payload texture in a new Surface and sets it on the media
                // player.
                videoPlayerImpl.mediaPlayer.setSurface(new Surface(surfaceTexture));
                return;
            }
            default: {
                final MediaControllerViewModel mediaControllerViewModel = (MediaControllerViewModel) owner;
                final VideoPlayer videoPlayer = (VideoPlayer) payload;
                final SeekBar seekBar = (SeekBar) value;
                mediaControllerViewModel.getClass();
                final int max = seekBar.getMax();
                final int progress2 = seekBar.getProgress();
                final int currentPosition;
                // At the end of the bar the exact duration is used, so float rounding cannot land
                // short of the end. Otherwise progress over max scales the duration: progress 50
                // of max 200 on a 120000 ms video gives 30000.
                if (max == progress2) {
                    currentPosition = videoPlayer.getDuration();
                }
                else {
                    final float duration = videoPlayer.getDuration();
                    currentPosition = (int)(seekBar.getProgress() / (float)seekBar.getMax() * duration);
                }
                final int progress3 = seekBar.getProgress();
                final int duration2 = videoPlayer.getDuration();
                final MediaControllerView mediaController = mediaControllerViewModel.mediaController;
                // The controller's bar and both time labels are updated before the player seeks,
                // and playback then resumes.
                mediaController.setProgress(progress3);
                mediaController.setCurrentText(currentPosition);
                mediaController.setEndText(duration2);
                videoPlayer.seekTo(currentPosition);
                videoPlayer.start();
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        final VideoPlaybackFragment videoPlaybackFragment = (VideoPlaybackFragment)this.owner;
        final DateTime dateTime = (DateTime)this.payload;
        final PlaybackSource playedVideo = (PlaybackSource)o;
        final Logger log = VideoPlaybackFragment.LOG;
        videoPlaybackFragment.getClass();
        // The fragment's context backs LastPlayVideoInfo2, which judges the played video against
        // the given time.
        return new LastPlayVideoInfo2(videoPlaybackFragment.getContext()).wasPlayedRecently(playedVideo.video, dateTime);
    }

    @Override
    public final Object execute() {
        final UploadService uploader = (UploadService)this.owner;
        final TransportContext transportContext = (TransportContext)this.payload;
        // Returns the metrics store's batch for this transport context.
        return uploader.metricsStore.loadBatch(transportContext);
    }

    @Override
    public final void onComplete(final Task task) {
        final IntentHandler intentHandler = (IntentHandler)this.owner;
        final Intent intent = (Intent)this.payload;
        final int requestCode = IntentHandler.REQUEST_CODE;
        // The intent is handled when the task completes, without looking at the task's result.
        intentHandler.handle(intent);
    }
}
