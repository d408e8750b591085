package misc;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.playback.VideoPlayer;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

/**
 * Steps of the video player's streams, picked by kind: 18 logs a failure of the fullscreen stream;
 * 19 gives a player's play-state stream; 20 combines a configuration tick with the fullscreen flag
 * and keeps the flag.
 */
public final class ResultFunction implements Consumer<Throwable>, Function<Object, Object>, BiFunction<Object, Object, Object> {
    public final int kind;

    public ResultFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        VideoPlaybackFragment.LOG.warn("video stream failed (kind " + kind + ")", error);
    }

    @Override
    public final Object apply(Object player) {
        return ((VideoPlayer) player).observePlayState();
    }

    @Override
    public final Object apply(Object tick, Object fullscreen) {
        // The tick (a Unit) only makes the pair emit again; the flag is what the layout needs.
        return (Boolean) fullscreen;
    }
}
