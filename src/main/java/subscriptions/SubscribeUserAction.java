package subscriptions;

import app.functions.Thunk;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

/**
 * Actions run with a video screen's player once it exists, picked by kind. Kind 1 (the default,
 * VideoSourceSupplier) runs the screen's source thunk, which asks for the rewarded-ad play.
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
        source.get();
    }
}
