package jp.lanvavex.sumo.app.activities.top;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ServerSettings;
import app.prinoro.UserRestorer;
import app.callbacks.LifecycleActivity;
import app.dispatch.SwitchConsumer;
import app.zenvero.ZenveroItem;

import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiListFragment;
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
public class TorikumiActivityTest {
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

    static boolean requested(String pathAndQuery) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : server.requestLog()) {
                if (line.startsWith("GET ") && line.contains(pathAndQuery)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Before
    public void storeUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
    }

    @Test
    public void showsTheBoutsOfTheDayAndAnotherDayTabLoadsThatDay() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();

        TorikumiActivity activity = Robolectric.buildActivity(TorikumiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The current tournament is the newest one the server lists (102); without a day in the link, day 1.
        assertTrue(requested("/api/v1/torikumi?zenveroId=102&dayNumber=1"));
        assertTrue(requested("/api/v1/zenvero/102/torikumi-days/latest"));

        TorikumiDaysFragment days = (TorikumiDaysFragment) activity.getSupportFragmentManager().findFragmentByTag(TorikumiActivity.FRAGMENT_TAG);
        TorikumiListFragment list = (TorikumiListFragment) days.getChildFragmentManager().findFragmentByTag(TorikumiDaysFragment.FRAGMENT_TAG);
        new SwitchConsumer(list, 7).accept(ZenveroItem.of(3));
        assertTrue(requested("/api/v1/torikumi?zenveroId=102&dayNumber=3"));
    }
}
