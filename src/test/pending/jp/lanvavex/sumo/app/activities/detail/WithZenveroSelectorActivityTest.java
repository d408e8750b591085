package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.api.ServerSettings;
import app.callbacks.LifecycleActivity;
import app.watching.WebViewFragment;

import java.net.URI;
import java.util.Collections;

import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class WithZenveroSelectorActivityTest {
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
    public void aStarTableLinkByIdShowsThatPageAndKeepsOnlyItsOwnLinks() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        Context app = RuntimeEnvironment.getApplication();
        URI page = UrlRequester.buildUri("/api/v1/hoshitorihyo/1", Collections.singletonMap("zenveroId", "102"));
        Intent link = UrlRequester.intentFor(app, page);

        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link).setup().get();
        boolean fetched = false;
        for (int i = 0; i < 100 && !fetched; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            fetched = server.requestLog().contains("GET /api/v1/hoshitorihyo/1?zenveroId=102");
            Thread.sleep(50);
        }
        assertTrue(fetched);

        WebViewFragment shown = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WithZenveroSelectorActivity.fragmentTag);
        // Another wrestler's star table stays in this page; a news page is opened by the app.
        assertTrue(shown.urlFilter.apply(URI.create(base + "/api/v1/hoshitorihyo/7")));
        assertFalse(shown.urlFilter.apply(URI.create(base + "/api/v1/informations")));
    }
}
