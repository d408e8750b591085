package clicks;

import android.view.View;

import app.prinoro.UserRestorer;

import handlers.StartConsumer;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

/**
 * The play button: starts the player once it is there. A non-member first goes through the
 * rewarded ad (the fragment's reward flow), which grants this one video and then starts it.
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
        if (new UserRestorer(owner.getContext()).restore().isTanimachi()) {
            owner.subscribeToUser(new StartConsumer(0));
        } else {
            owner.lifecycleHelper.get();
        }
    }
}
