package jp.lanvavex.sumo.app.activities.top;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.api.ServerSettings;
import app.callbacks.LifecycleActivity;
import app.prinoro.UserRestorer;
import app.watching.WebViewFragment2;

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
public class WebViewActivityForGalleryTest {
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

    @Test
    public void aGalleryLinkOpensThatPhotoPage() throws Exception {
        Intent intent = link("/photo-gallery/1.html");
        assertEquals(WebViewActivityForGallery.class.getName(), intent.getComponent().getClassName());

        WebViewActivityForGallery activity = Robolectric.buildActivity(WebViewActivityForGallery.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment2 page = (WebViewFragment2) activity.getSupportFragmentManager().findFragmentByTag(WebViewActivityForGallery.FRAGMENT_TAG);

        assertEquals(UrlRequester.buildUri("/photo-gallery/1.html").toString(), shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
