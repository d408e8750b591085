package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.api.ServerSettings;

import jp.lanvavex.sumo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {
    static SumoStubServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SumoStubServer();
        base = server.start();
        System.setProperty(ServerSettings.PROPERTY, base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheMaintenancePageAndQuitClosesTheApp() {
        ActivityController<MaintenanceActivity> controller = Robolectric.buildActivity(MaintenanceActivity.class).setup();
        MaintenanceActivity activity = controller.get();
        WebView page = activity.findViewById(R.id.maintenance_info_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/maintenance"));

        // A link elsewhere stays on the page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "/api/v1/informations");
        assertFalse(activity.isFinishing());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "/quit");
        assertTrue(activity.isFinishing());
    }
}
