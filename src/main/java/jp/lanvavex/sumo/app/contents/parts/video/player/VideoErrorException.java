/*
 * Checked exception that carries a normalised playback code; PlayerErrorListener hands it to the
 * player's preparation stream as the failure.
 */
package jp.lanvavex.sumo.app.contents.parts.video.player;

import app.playback.PlaybackCodes;

import proguard.annotation.KeepName;

@KeepName
class VideoErrorException extends Exception {

    public final int code;

    public VideoErrorException (int code) {
        // 未登録のコードは 1 として扱う
        this.code = PlaybackCodes.errorCodes.containsKey(code) ? code : 1;
    }
}
