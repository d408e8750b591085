package clicks;

import android.view.View;

import handlers.StartConsumer;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

/**
 * The play button: starts the player once it is there.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final VideoPlaybackFragment owner;
    public final int kind;

    public PlayClickListener(VideoPlaybackFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        owner.subscribeToUser(new StartConsumer(3));
    }
}
