package subscriptions;

import app.functions.Thunk;
import app.playback.VideoPlayer;
import app.util.function.ValueConsumer;
import app.video.VideoUriHandler;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

/**
 * Actions run with a video screen's player once it exists, picked by kind. Kind 1 (the default,
 * VideoSourceSupplier) runs the screen's source thunk, the rewarded-ad flow: its answer (the ad
 * watched and the reward granted) passes VideoUriHandler's check, which records the play, and
 * then the player starts.
 */
public final class SubscribeUserAction implements ValueConsumer<Object> {
    public final int kind;
    public final VideoPlaybackFragment owner;
    public final Thunk source;

    public SubscribeUserAction(int kind, VideoPlaybackFragment owner, Thunk source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void accept(Object player) {
        io.reactivex.rxjava3.core.Observable<?> granted = (io.reactivex.rxjava3.core.Observable<?>) source.get();
        owner.addDisposable(granted.filter(new VideoUriHandler(owner)).subscribe(
                pair -> ((VideoPlayer) player).start(),
                error -> VideoPlaybackFragment.LOG.warn("rewarded ad not watched", (Throwable) error)));
    }
}
