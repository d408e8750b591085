/*
 * Runs one of three fragment actions chosen by mode. Mode 0 releases the player and ignores the
 * item. Mode 1 hands a PlaybackException to ErrorRunnable kind 2. Any other mode applies
 * PlayerConsumer kind 10 to the current player, if there is one.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import android.os.Handler;
import android.os.Looper;

import failures.PlaybackException;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.dispatch.Maybe;

import app.playback.VideoPlayer;

import runnables.ErrorRunnable;


import ui.PlayerConsumer;

public final class VideoEventConsumer implements Consumer {
    public final /* synthetic */ int mode;
    public final /* synthetic */ VideoPlaybackFragment owner;

    public /* synthetic */ VideoEventConsumer(VideoPlaybackFragment videoPlaybackFragment, int i) {
        this.mode = i;
        this.owner = videoPlaybackFragment;
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                VideoPlaybackFragment videoPlaybackFragment = this.owner;
                videoPlaybackFragment.releasePlayer();
                return;
            case 1:
                VideoPlaybackFragment videoPlaybackFragment2 = this.owner;
                PlaybackException playbackException = (PlaybackException) obj;
                // Posting to the main looper makes the error handling run on the UI thread after
                // accept has returned, whatever thread delivered the exception.
                new Handler(Looper.getMainLooper()).post(new ErrorRunnable(2, videoPlaybackFragment2, playbackException));
                return;
            default:
                // userSubject holds the latest VideoPlayer, which VideoUriHandler.accept
                // publishes; the consumer runs only when the Maybe holds one.
                Maybe.of((VideoPlayer) this.owner.userSubject.getValue()).ifPresent(new PlayerConsumer(this.owner, 10));
                return;
        }
    }
}
