/*
 * Applies one of several fixed actions, chosen by kind, to the value it receives. Unlike the
 * target-holding consumers here, it keeps no state besides the kind. Kind 0 logs a "setting"
 * event, 1 clears the torikumi web callback on a fragment, and 2 destroys a video player. Kind 3
 * does nothing, and any other kind empties a ViewGroup.
 */
package app.callbacks2;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import app.callbacks.LifecycleFragment;
import app.playback.VideoPlayer;
import app.tracking.EventTracker;
import app.tracking.TrackingItem;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;

import org.slf4j.Logger;

public final class CleanupConsumer implements ValueConsumer {
    public final int kind;

    public CleanupConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                TrackingItem item = (TrackingItem) param;
                Logger logger = SettingsActivity.SettingsFragment.logger;
                // The item is logged through EventTracker under the fixed event name "setting".
                EventTracker.logEvent("setting", item);
                break;
            }
            case 1: {
                LifecycleFragment lifecycleFragment = (LifecycleFragment) param;
                Logger logger = TorikumiVideoFragment.logger;
                // null is passed for the torikumi detail web callback id, so the fragment keeps no
                // callback under that id.
                lifecycleFragment.setCallbackId(
                        R.id.torikumi_detail_fragment_web_callback,
                        null
                );
                break;
            }
            case 2:
                VideoPlayer videoPlayer = (VideoPlayer) param;
                videoPlayer.destroy();
                break;
            case 3: {
                // Nothing to do for a tab.
                TabLayout.Tab tab = (TabLayout.Tab) param;
                break;
            }
            // Any kind above 3 or below 0 lands here, so the value must be a ViewGroup, whose
            // child views are all removed.
            default:
                ViewGroup parent = (ViewGroup) param;
                parent.removeAllViews();
                break;
        }
    }
}
