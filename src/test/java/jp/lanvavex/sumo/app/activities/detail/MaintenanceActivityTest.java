/*
 * Builds MaintenanceActivity and checks its WebView. The last URL it loaded must end in
 * /maintenance. The test then calls the WebViewClient's shouldOverrideUrlLoading directly, as the
 * WebView would for a link, and only the /quit path finishes the activity. Unlike the tests for
 * the other screens, this one stores no user.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void showsTheMaintenancePageAndQuitClosesTheApp() {
        ActivityController<MaintenanceActivity> controller = Robolectric.buildActivity(MaintenanceActivity.class).setup();
        MaintenanceActivity activity = controller.get();
        WebView page = activity.findViewById(R.id.maintenance_info_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/maintenance"));

        // A link elsewhere stays on the page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, standIn.base + "/api/v1/informations");
        assertFalse(activity.isFinishing());

        // The /quit path is what closes the app, so the activity must be finishing after it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, standIn.base + "/quit");
        assertTrue(activity.isFinishing());
    }
}
