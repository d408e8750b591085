/*
 * Handles View clicks with one of three actions chosen by kind: closing the registration activity,
 * opening the tanimachi API page from an announcement fragment, or preparing a video player. No
 * branch looks at the clicked view.
 */
package app.callbacks2;

import android.view.View;

import app.video.AnnouncementTanimachiFragment;
import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import routing.UrlRequester;
import app.playback.VideoPlayer;

public final class ClickHandler2 implements View.OnClickListener {
    public ClickHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                {
                // The target must be an EllaroRegisterActivity for this cast, even though only
                // finish() is called.
                LifecycleActivity target = (EllaroRegisterActivity) this.target;
                target.finish();
                return;
            }
            case 1:
                {
                LifecycleFragment target = (AnnouncementTanimachiFragment) this.target;
                // buildUri turns the relative path into a full URI, which is opened in the
                // fragment's host activity.
                UrlRequester.open(target.getHostActivity(),
                        UrlRequester.buildUri("/api/v1/tanimachi"));
                return;
            }
            default:
                {
                VideoPlayer target = (VideoPlayer) this.target;
                // Only prepares the player; playback is not started here.
                target.prepare();
                return;
            }
        }
    }

    private final int kind;
    private final Object target;
}
