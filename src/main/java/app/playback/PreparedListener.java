/*
 * Handles the end of MediaPlayer preparation by caching the player's duration on the owner, then
 * emitting READY on playStates and PREPARED on preparationStates, in that order.
 */
package app.playback;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerImpl owner;
    public final MediaPlayer player;

    public PreparedListener(VideoPlayerImpl owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        VideoPlayerImpl owner1 = this.owner;
        VideoPlayerImpl.logger.getClass();
        owner1.duration = this.player.getDuration();
        owner1.playStates.onNext(PlayState.READY);
        owner1.preparationStates.onNext(PreparationState.PREPARED);
    }
}
