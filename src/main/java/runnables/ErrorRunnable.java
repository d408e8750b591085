package runnables;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

/**
 * Error reports run on the main thread, picked by kind. Kind 2 (the default, VideoEventConsumer)
 * takes a playback error of a video screen; the screen has no error hook of its own for it, so
 * the error is logged.
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Throwable error;

    public ErrorRunnable(int kind, Object owner, Throwable error) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        VideoPlaybackFragment.LOG.warn("playback error", error);
    }
}
