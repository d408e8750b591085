/*
 * Holds two static lookup tables that map MediaPlayer integer codes to readable names: one for the
 * what values of info callbacks and one for error codes. Each table is built once, at class
 * initialization, by turning a fixed sequence of code and name pairs into a HashMap. A lookup by
 * code returns its name, or null for a code that is not listed.
 */
package app.playback;

import app.dispatch.Observable;

import android.media.MediaPlayer;

import java.util.HashMap;

import app.dispatch.LinkedKeyMap;
import app.functions.Pair3;


/**
 * Info and error codes live in separate maps because their numbers overlap; MEDIA_INFO_UNKNOWN and
 * MEDIA_ERROR_UNKNOWN are both 1, so a single shared map would let one name overwrite the other.
 * Callers must pick the map that matches the callback the code came from.
 */
public final class PlaybackCodes {
    // MediaPlayer info codes and their names
    public static final HashMap<Integer, String> infoCodes = LinkedKeyMap.fromIterable(Observable.of(
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_UNKNOWN, "UNKNOWN"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_STARTED_AS_NEXT, "STARTED_AS_NEXT"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, "VIDEO_RENDERING_START"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING, "VIDEO_TRACK_LAGGING"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_BUFFERING_START, "BUFFERING_START"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_BUFFERING_END, "BUFFERING_END"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING, "BAD_INTERLEAVING"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_NOT_SEEKABLE, "NOT_SEEKABLE"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_METADATA_UPDATE, "METADATA_UPDATE"),
            new Pair3<Integer, String>(803, "EXTERNAL_METADATA_UPDATE"),
            new Pair3<Integer, String>(900, "TIMED_TEXT_ERROR"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT, "SUBTITLE_TIMED_OUT")
    )).toMap();

    // MediaPlayer error codes and their names
    public static final HashMap<Integer, String> errorCodes = LinkedKeyMap.fromIterable(Observable.of(
            new Pair3<Integer, String>(MediaPlayer.MEDIA_ERROR_UNKNOWN, "UNKNOWN"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_ERROR_SERVER_DIED, "ERROR_SERVER_DIED"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, "ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_ERROR_IO, "ERROR_IO"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_ERROR_MALFORMED, "ERROR_MALFORMED"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_ERROR_UNSUPPORTED, "ERROR_UNSUPPORTED"),
            new Pair3<Integer, String>(MediaPlayer.MEDIA_ERROR_TIMED_OUT, "ERROR_TIMED_OUT")
    )).toMap();
}
