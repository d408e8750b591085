/*
 * Applies one of several UI or tracking updates, chosen by kind, to the value it receives. They
 * are logging a "setting" analytics event, leaving full screen on a media controller, dimming a
 * torikumi day section, and clearing a web-view container. Any other kind releases a Releasable.
 */
package app.callbacks2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch.Maybe;
import app.functions.ObjectMapper;
import app.lifecycle.Releasable;
import mediacontrol.MediaControllerViewModel;
import app.tracking.TrackingEvent;
import app.tracking.AnalyticsTracker;
import app.util.function.ValueConsumer;
import app.watching.WebViewFragment2;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import org.slf4j.Logger;

public final class ViewUpdateConsumer implements ValueConsumer {
    public final int kind;

    public ViewUpdateConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                TrackingEvent event = (TrackingEvent) param;
                Logger logger = SettingsActivity.SettingsFragment.logger;
                // Unlike CleanupConsumer kind 0, this logs a prepared TrackingEvent through the
                // AnalyticsTracker instance.
                AnalyticsTracker.getInstance().logEvent("setting", event);
                break;
            }
            case 1: {
                MediaControllerViewModel mediaControllerViewModel = (MediaControllerViewModel) param;
                Logger logger = VideoPlaybackFragment.logger;
                // false is passed as the full-screen state to the view model's media controller.
                mediaControllerViewModel.mediaController.setFullScreenChanged(false);
                break;
            }
            case 2: {
                View section = (View) param;
                ((TextView) section.findViewById(R.id.torikumi_day_label)).setAlpha(0.3F);
                ((TextView) section.findViewById(R.id.torikumi_day_suffix_label)).setAlpha(0.3F);
                // A detached section has a null parent, which Maybe.ofNullable skips. Otherwise
                // ObjectMapper kind 26 converts the parent, and ViewConsumer kind 4 makes the
                // result unclickable.
                Maybe.ofNullable(section.getParent()).map(new ObjectMapper(26)).ifPresent(new ViewConsumer(4));
                break;
            }
            case 3: {
                ViewGroup group = (ViewGroup) param;
                String tag = WebViewFragment2.TAG;
                group.removeAllViews();
                break;
            }
            // Any kind outside 0 to 3 lands here, so the value must be a Releasable.
            default:
                ((Releasable) param).release();
                break;
        }
    }
}
