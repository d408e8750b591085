package playback;

/**
 * The process's one holder of video playback, which the player's callbacks reach for when a
 * playback step ends.
 */
public final class PlaybackHolder {
    public static final PlaybackHolder instance = new PlaybackHolder();

    private PlaybackHolder() {
    }
}
