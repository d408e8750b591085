package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ServerSettings;
import app.video.AnnouncementTanimachiFragment;

import java.net.URI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;
import stubs.server.SumoStubServer;

/** A bout video opened by its link: the info comes from the server, and a non-member is refused a recorded bout. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    static SumoStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static boolean requested(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : server.requestLog()) {
                if (line.startsWith("GET ") && line.contains(path)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    static boolean shows(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) || shows(f.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void recordedBoutIsForMembersOnly() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra(UrlRequester.URI_KEY, URI.create("/api/v1/torikumi/101_1_1"));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertTrue(requested("/api/v2/torikumi/101_1_1/info"));
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(activity.getSupportFragmentManager(), AnnouncementTanimachiFragment.class);
            Thread.sleep(50);
        }
        assertTrue(shown);
    }
}
