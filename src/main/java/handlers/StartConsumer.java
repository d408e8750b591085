package handlers;

import app.playback.VideoPlayer;
import app.util.function.ValueConsumer;

/**
 * Player steps picked by kind; kind 3 starts playback.
 */
public final class StartConsumer implements ValueConsumer<VideoPlayer> {
    public final int kind;

    public StartConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(VideoPlayer player) {
        player.start();
    }
}
