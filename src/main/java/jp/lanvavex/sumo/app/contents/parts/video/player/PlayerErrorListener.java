/*
 * Handles a MediaPlayer error for one VideoPlayerImpl. It files a diagnostic report, pushes
 * UNPREPARED to the player's play states, fails its preparation stream with a VideoErrorException
 * and then destroys the player.
 */
package jp.lanvavex.sumo.app.contents.parts.video.player;

import android.media.MediaPlayer;

import app.dispatch.Maybe;

import app.playback.PlayState;
import app.playback.PlaybackCodes;
import app.playback.VideoPlayerImpl;

import app.tracking.DiagnosticReporter;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final VideoPlayerImpl player;

    public PlayerErrorListener (VideoPlayerImpl player) {
        this.player = player;
    }

    @Override
    public final boolean onError (MediaPlayer mp, int what, int extra) {

        final VideoPlayerImpl player = this.player;

        // Built from extra, not what. A value missing from PlaybackCodes.errorCodes is stored as
        // code 1, so the text lookups below use 1 while the raw value still appears after "Code:".
        VideoErrorException exception = new VideoErrorException(extra);

        if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            DiagnosticReporter.sendDiagnosticReport("Malformed Content", player.describe(), "VideoPlayer");
        } else {
            final StringBuilder diagnosticReport = new StringBuilder().
                    append(player.describe()).
                    append("\nError: ");
            final Maybe infoText = Maybe.ofNullable((String) PlaybackCodes.infoCodes.get(exception.code));
            final Maybe errorText = Maybe.ofNullable((String) PlaybackCodes.errorCodes.get(exception.code));
            // infoCodes に説明があればそちらを優先する
            diagnosticReport.
                    append((String) (infoText instanceof Maybe.Some ? infoText : errorText).orElse("UNKNOWN what code:" + exception.code)).
                    append("\nCode: ").append(extra);
            DiagnosticReporter.sendDiagnosticReport("Playback Error", diagnosticReport.toString(), "VideoPlayer");
        }

        // Both streams are notified before destroy runs. Returning true tells MediaPlayer the
        // error was handled, so its completion listener is not called.
        player.playStates.onNext(PlayState.UNPREPARED);
        player.preparationStates.onError(exception);

        player.destroy();

        return true;
    }
}
