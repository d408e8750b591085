/*
 * Forwards MediaPlayer buffering progress into the owning VideoPlayerImpl by storing the latest
 * percentage in its bufferPercent field, which getBufferPercent later returns.
 */
package app.playback;

import android.media.MediaPlayer;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final VideoPlayerImpl owner;

    public BufferingUpdateListener(VideoPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onBufferingUpdate(final MediaPlayer mediaPlayer, final int percent) {
        VideoPlayerImpl owner = this.owner;
        VideoPlayerImpl.logger.getClass();
        owner.bufferPercent = percent;
    }
}
