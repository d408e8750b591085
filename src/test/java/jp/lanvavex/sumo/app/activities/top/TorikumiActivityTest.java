package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dispatch.SwitchConsumer;
import app.zenvero.ZenveroItem;

import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class TorikumiActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    boolean requested(String pathAndQuery) throws InterruptedException {
        return idleUntil(() -> server.requestLog().stream().anyMatch(line -> line.startsWith("GET ") && line.contains(pathAndQuery)));
    }

    @Before
    public void storeLaunchUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        storeUser(false);
    }

    @Test
    public void showsTheBoutsOfTheDayAndAnotherDayTabLoadsThatDay() throws Exception {
        storeCurrentTournament();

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
