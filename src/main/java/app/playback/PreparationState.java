/*
 * Preparation stages held in VideoPlayerImpl's preparationStates, which InfoListener switches
 * between BUFFERING and PREPARED.
 */
package app.playback;

public enum PreparationState {
    UNPREPARED,
    PREPARING,
    BUFFERING,
    PREPARED;

    private PreparationState() {
    }
}
