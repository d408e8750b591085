/*
 * Routes one accepted value to one of four fixed actions picked by the int given at construction:
 * setting the refresh result on an activity, logging a subscription event, hiding a view, or
 * closing a drawer. Each branch casts the value to the type it needs, so a caller must pair each
 * action number with the matching kind of object.
 */
package app.bravera;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import app.tracking.EventTracker;
import app.tracking.TrackingItem;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

import org.slf4j.Logger;

public final class ActionDispatcher implements app.util.function.ValueConsumer {
    public final int action;

    public ActionDispatcher(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        // Any action other than 0, 1 and 2 takes the default branch, so 3 and -1 both close
        // drawers. A value of the wrong type throws ClassCastException at the cast.
        switch (action) {
            case 0: {
                Activity activity = (FragmentActivity) value;
                int requestCode = EllaroBaseFragment.DEFAULT_REQUEST_CODE;
                // The resource id R.id.ellaro_list_refresh is sent as the activity's result code.
                activity.setResult(R.id.ellaro_list_refresh);
                return;
            }
            case 1: {
                TrackingItem trackingItem = (TrackingItem) value;
                Logger log = TanimachiVerificationImpl.LOG;
                EventTracker.logEvent("subscription_event", trackingItem);
                return;
            }
            case 2: {
                View view = (View) value;
                Logger logger = NavigationDrawerAdapter.logger;
                view.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                DrawerLayout drawerLayout = (DrawerLayout) value;
                Logger logger = NavigationDrawerFragment.logger;
                drawerLayout.closeDrawers();
                return;
            }
        }
    }
}
