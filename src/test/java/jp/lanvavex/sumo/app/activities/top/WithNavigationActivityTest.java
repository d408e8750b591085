package jp.lanvavex.sumo.app.activities.top;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.api.ServerSettings;
import app.callbacks.LifecycleActivity;
import app.prinoro.UserRestorer;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;
import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class WithNavigationActivityTest {
    SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
        // As the launch does: a stored user and the current tournament (the newest, 102).
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    static Intent link(String path) {
        return UrlRequester.intentFor(RuntimeEnvironment.getApplication(), UrlRequester.buildUri(path));
    }

    /** The HTML the page's WebView shows, once the stand-in's answer is in. */
    static String shownHtml(WebViewFragment page) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (page.getView() != null && shadowOf(page.getWebView()).getLastLoadDataWithBaseURL() != null) {
                return shadowOf(page.getWebView()).getLastLoadDataWithBaseURL().data;
            }
            Thread.sleep(50);
        }
        return "";
    }

    @Test
    public void theNewsLinkShowsTheNewsPage() throws Exception {
        WithNavigationActivity activity = Robolectric.buildActivity(WithNavigationActivity.class, link("/api/v1/informations")).setup().get();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WithNavigationActivity.CACHE_KEY);

        String html = shownHtml(page);
        assertTrue(html, html.contains("十一月場所の番付発表"));
        assertTrue(server.requestLog().contains("GET /api/v1/informations"));
    }
}
