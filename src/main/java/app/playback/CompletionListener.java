/*
 * Reacts to the end of playback by pushing COMPLETED into the owner's playStates subject, so every
 * observer of observePlayState sees the completion.
 */
package app.playback;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerImpl owner;

    public CompletionListener(VideoPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        VideoPlayerImpl owner = this.owner;
        VideoPlayerImpl.logger.getClass();
        owner.playStates.onNext(PlayState.COMPLETED);
    }
}
