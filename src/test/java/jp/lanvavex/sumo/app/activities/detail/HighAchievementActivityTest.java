package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import achievement.HighAchievementFragment;

import app.api.ServerSettings;
import app.prinoro.UserRestorer;
import app.callbacks.LifecycleActivity;

import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;

import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class HighAchievementActivityTest {
    static SumoStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    @Before
    public void storeUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
    }

    @Test
    public void showsTheAchievementsPageOfTheTournamentInTheLink() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();

        HighAchievementActivity activity = Robolectric.buildActivity(HighAchievementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HighAchievementActivity.fragmentTag) instanceof HighAchievementFragment);
        boolean fetched = false;
        for (int i = 0; i < 100 && !fetched; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            fetched = server.requestLog().contains("GET /api/v1/high-achievement-mivibex?zenveroId=102");
            Thread.sleep(50);
        }
        assertTrue(fetched);
    }
}
