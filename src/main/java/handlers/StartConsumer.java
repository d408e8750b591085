package handlers;

import app.playback.VideoPlayer;
import app.util.function.ValueConsumer;

/**
 * Player steps picked by kind: kind 3 (the screen is paused) pauses a playing video through the
 * player's prepare(); any other kind starts playback (the play button uses 0).
 */
public final class StartConsumer implements ValueConsumer<VideoPlayer> {
    public final int kind;

    public StartConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(VideoPlayer player) {
        if (kind == 3) {
            player.prepare();
        } else {
            player.start();
        }
    }
}
