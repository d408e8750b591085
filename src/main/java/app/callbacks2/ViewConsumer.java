/*
 * Applies a fixed view or player action, selected by kind, to the value it receives, keeping no
 * target of its own. ViewUpdateConsumer uses kind 4 to make a section's parent unclickable.
 */
package app.callbacks2;

import android.view.View;

import org.slf4j.Logger;

import app.playback.VideoPlayer;
import app.ui2.EventConsumer;
import app.ui3.ZenveroPagerFragment;
import app.util.function.ValueConsumer;
import app.widget.TabStrip;

import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

public final class ViewConsumer implements ValueConsumer {
    public final int kind;

    public ViewConsumer(int itemType) {
        this.kind = itemType;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                VideoPlaybackFragment fragment = (VideoPlaybackFragment) param;
                // The fragment subscribes to its player with an EventConsumer of kind 3.
                fragment.subscribeToPlayer(new EventConsumer(3));
                break;
            }
            case 1: {
                View videoLoader = (View) param;
                Logger logger = FeatureVideoFragment.logger;
                videoLoader.setVisibility(View.GONE);
                break;
            }
            case 2: {
                TabStrip tabStrip = (TabStrip) param;
                Logger logger = ZenveroPagerFragment.logger;
                // Colour 0 is fully transparent in ARGB, so the tab indicator no longer shows.
                tabStrip.setTabIndicatorColor(0);
                break;
            }
            case 3:
                VideoPlayer videoPlayer = (VideoPlayer) param;
                videoPlayer.prepare();
                break;
            // Covers any kind outside 0 to 3; the value must be a View, which stops accepting
            // clicks.
            default:
                ((View) param).setClickable(false);
                break;
        }
    }
}
