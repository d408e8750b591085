/*
 * Playback stages held in VideoPlayerImpl's playStates subject, which starts at UNPREPARED.
 */
package app.playback;

public enum PlayState {
    UNPREPARED,
    READY,
    PREPLAY,
    PLAYING,
    PAUSE,
    COMPLETED;

    private PlayState() {
    }

}
