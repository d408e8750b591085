package app.playback;

import android.view.TextureView;

/**
 * seekTo takes milliseconds. The observe methods expose state streams rather than single values.
 */
public interface VideoPlayer {
    void attachView(TextureView view);

    void destroy();

    void prepare();

    void start();

    void seekTo(int msec);

    void toggleSpeed();

    ha.v_2 observePreparationState();

    int getBufferPercent();

    int getDuration();

    int getCurrentPosition();

    ha.v_2 observePlayState();
}
