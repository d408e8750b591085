package ui;

import app.playback.VideoPlayer;
import app.util.function.ValueConsumer;

/**
 * Player steps for a playback screen, picked by kind; kind 10 (the speed button) switches the
 * playback speed.
 */
public final class PlayerConsumer implements ValueConsumer<VideoPlayer> {
    public final Object owner;
    public final int kind;

    public PlayerConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(VideoPlayer player) {
        player.toggleSpeed();
    }
}
