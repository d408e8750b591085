/*
 * Opens HighAchievementActivity after a user and the current tournament have been stored. It
 * checks that the activity shows a HighAchievementFragment under its tag and that the page's
 * request for tournament 102 reaches the server.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import achievement.HighAchievementFragment;

import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class HighAchievementActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        storeUser(false);
    }

    @Test
    public void showsTheAchievementsPageOfTheTournamentInTheLink() throws Exception {
        // Stored before the activity is built, so the zenveroId=102 in the expected request comes
        // from this stored tournament.
        storeCurrentTournament();

        HighAchievementActivity activity = Robolectric.buildActivity(HighAchievementActivity.class).setup().get();
        // Runs the pending main-thread work so that the fragment transaction is done before the
        // tag lookup.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HighAchievementActivity.fragmentTag) instanceof HighAchievementFragment);
        assertTrue(idleUntil(() -> server.requestLog().contains("GET /api/v1/high-achievement-mivibex?zenveroId=102")));
    }
}
