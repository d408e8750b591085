/*
 * Defers a user-dependent action. Nothing happens at construction; each call to f builds
 * SubscribeUserAction kind 1 from the owner and the wrapped thunk, subscribes it through
 * owner.subscribeToUser, and returns what that call returns.
 */
package app.video;

import app.functions.Thunk;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.functions.Thunk;

import subscriptions.SubscribeUserAction;

public final class VideoSourceSupplier implements Thunk {
    public final /* synthetic */ VideoPlaybackFragment owner;
    public final /* synthetic */ Thunk source;

    public /* synthetic */ VideoSourceSupplier(VideoPlaybackFragment videoPlaybackFragment, Thunk thunkImpl) {
        this.owner = videoPlaybackFragment;
        this.source = thunkImpl;
    }

    @Override // app.functions.Thunk
    public final Object f() {
        return this.owner.subscribeToUser(new SubscribeUserAction(1, this.owner, this.source));
    }
}
