/*
 * Contract for a video player bound to a TextureView: lifecycle calls, seeking and speed changes,
 * position and buffering queries, and observable streams of preparation and play state.
 */
package app.playback;

import android.view.TextureView;

public interface VideoPlayer {
    void attachView(TextureView view);

    void destroy();

    void prepare();

    void start();

    void seekTo(int msec);

    void toggleSpeed();

    io.reactivex.rxjava3.core.Observable observePreparationState();

    int getBufferPercent();

    int getDuration();

    int getCurrentPosition();

    io.reactivex.rxjava3.core.Observable observePlayState();
}
