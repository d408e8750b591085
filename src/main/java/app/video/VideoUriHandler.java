/*
 * Starts playback for a resolved Uri and gates a step on a pair of flags. accept publishes a new
 * VideoPlayerImpl to userSubject and then a new MediaControllerViewModel to playerSubject, so
 * consumers of the player see it first. test reads the Pair's two Booleans and, in one case, waits
 * for a time-based check.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import app.functions.Pair;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import android.content.Context;
import android.net.Uri;

import clock.ContextUtils;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.playback.VideoPlayerImpl;

import mediacontrol.MediaControllerViewModel;


import util.function.ThrowingPredicate;

public final class VideoUriHandler implements Consumer, ThrowingPredicate {
    public final /* synthetic */ VideoPlaybackFragment owner;

    public /* synthetic */ VideoUriHandler(VideoPlaybackFragment videoPlaybackFragment) {
        this.owner = videoPlaybackFragment;
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        // The player gets the application context, which outlives the fragment's activity.
        Context applicationContext = this.owner.getContext().getApplicationContext();
        this.owner.userSubject.onNext(new VideoPlayerImpl(applicationContext, (Uri) obj));
        // The player's media controls, which the fragment's consumers wait for.
        this.owner.playerSubject.onNext(new MediaControllerViewModel(this.owner.getContext(), this.owner.getPlaybackState()));
    }

    @Override // util.function.ThrowingPredicate
    public final boolean test(Object obj) {
        Pair pair = (Pair) obj;
        if (((Boolean) pair.first).booleanValue()) {
            return true;
        }
        if (!((Boolean) pair.second).booleanValue()) {
            // Trace: (true, anything) gives true, and (false, false) gives false. Only (false,
            // true) reaches the blocking check below.
            return false;
        }
        // This blocks the calling thread until the check completes.
        return ((Boolean) new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<>(ContextUtils.create(this.owner.getContext()), new FullscreenToggler(this.owner)).blockingGet()).booleanValue();
    }
}
