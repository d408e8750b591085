/*
 * Performs one side effect chosen by mode: delete a file, log a subscription tracking event,
 * reload a web view, watch or hide a media controller, or make a view visible. Modes 5 and 6 only
 * cast their input.
 */
package app.ui2;

import android.view.View;

import java.io.File;

import mediacontrol.MediaControllerViewModel;
import app.tracking.EventTracker;
import app.tracking.TrackingItem;
import app.util.function.ValueConsumer;
import app.watching.WebViewFragment;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;

import org.slf4j.Logger;

public final class EventConsumer implements ValueConsumer {
  public final int mode;

  public EventConsumer(int index) {
    mode = index;
  }

  @Override
  public void accept(Object input) {
    switch (mode) {
      case 0:
        File f = (File) input;
        // The result of delete is dropped, so a missing or undeletable file passes silently.
        f.delete();
        break;
      case 1:
        TrackingItem i = (TrackingItem) input;
        Logger logger = TanimachiActivity.logger;
        EventTracker.logEvent("subscription_event", i);
        break;
      case 2:
        WebViewFragment f2 = (WebViewFragment) input;
        f2.reload();
        break;
      case 3:
        MediaControllerViewModel viewModel = (MediaControllerViewModel) input;
        // Mode 3 starts observing the dismissal, while mode 4 hides the controller directly.
        viewModel.observeDismissal();
        break;
      case 4:
        MediaControllerViewModel model = (MediaControllerViewModel) input;
        model.mediaController.hide();
        break;
      case 5:
        Integer id = (Integer) input;
        return;
      case 6:
        View v = (View) input;
        return;
      default:
        View view = (View) input;
        // Every mode above 6 makes the view visible.
        view.setVisibility(View.VISIBLE);
        break;
    }
  }
}
