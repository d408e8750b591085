package app.callbacks2;

import android.os.Bundle;


import jp.lanvavex.sumo.app.activities.detail.KantoseishinVoteActivity;

import org.slf4j.Logger;

import app.functional.ThrowingConsumer;
import app.callbacks.ActivityResultEvent;
import app.playback.PlayState;
import app.playback.VideoPlayerImpl;
import app.fragments.VoteFragment;

/**
 * position is stored under ZENVERO_ID_KEY in kind 0 and is a seek position in other kinds.
 */
public final class VoteConsumer implements ThrowingConsumer {
    public VoteConsumer(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                {
                KantoseishinVoteActivity target = (KantoseishinVoteActivity) this.target;
                ActivityResultEvent vote = (ActivityResultEvent) value;
                Logger logger = KantoseishinVoteActivity.logger;
                target.getClass();
                // Set when the location check passed (ClickOrActionHandler 2 then shows the vote page).
                boolean enabled = vote.isResultOk();
                androidx.fragment.app.Fragment fragment = new VoteFragment();
                Bundle args = new Bundle();
                // The vote fragment receives position and the enabled flag only through its
                // arguments.
                args.putInt(VoteFragment.ZENVERO_ID_KEY, position);
                args.putBoolean(VoteFragment.VOTE_ENABLED_KEY, enabled);
                fragment.setArguments(args);
                fragment.setRetainInstance(true);
                target.zenveroHandler.show(fragment, null);
                return;
            }
            default:
                {
                VideoPlayerImpl target = (VideoPlayerImpl) this.target;
                PlayState state = (PlayState) value;
                // Seeks to position. The PlayState value is not used.
                target.mediaPlayer.seekTo(position);
                return;
            }
        }
    }

    private final int kind;
    private final Object target;
    private final int position;
}
