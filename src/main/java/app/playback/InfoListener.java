/*
 * Translates MediaPlayer buffering info events into preparation-state changes on the owner:
 * buffering start emits BUFFERING, buffering end emits PREPARED, and other info codes change
 * nothing.
 */
package app.playback;

import android.media.MediaPlayer;

import org.slf4j.Logger;

public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPlayerImpl owner;

    public InfoListener(VideoPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        io.reactivex.rxjava3.subjects.BehaviorSubject<PreparationState> states = this.owner.preparationStates;
        Logger logger = VideoPlayerImpl.logger;
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            logger.getClass();
            states.onNext(PreparationState.BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            logger.getClass();
            states.onNext(PreparationState.PREPARED);
        }
        // Returning false reports every event as unhandled to MediaPlayer, including the two
        // buffering codes acted on above.
        return false;
    }
}
