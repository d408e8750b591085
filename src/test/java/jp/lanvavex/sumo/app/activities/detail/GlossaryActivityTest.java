/*
 * Checks the two outcomes of GlossaryActivity under Robolectric. With a network, the
 * GlossaryFragment's adapter fills from the server's glossary endpoint and its search field
 * filters the entries. With no active network, an ErrorFragment is among the activity's fragments.
 * Each test builds a new activity after the @Before step has stored a user.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import app.dialogs.ErrorFragment;

import glossary.GlossaryFragment;

import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class GlossaryActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchUser() {
        // The launch's CreateUser task stores the user before any detail screen opens.
        storeUser(false);
    }

    @Test
    public void showsTheServersTermsAndNarrowsThemByReading() throws Exception {
        GlossaryActivity activity = Robolectric.buildActivity(GlossaryActivity.class).setup().get();
        GlossaryFragment glossary = shown(activity, GlossaryFragment.class);
        // Waits for the first load, so the counts below are checked only once the adapter holds
        // entries.
        idleUntil(() -> glossary.adapter.getCount() != 0);

        assertEquals(6, glossary.adapter.getCount());
        assertTrue(server.requestLog().toString().contains("/api/v1/glossary"));

        // No idling follows the text change, so the test requires the filter to be applied before
        // setText returns: the 6 entries narrow to 1.
        glossary.searchField.setText("きん");
        assertEquals(1, glossary.adapter.getCount());
        assertEquals("金星", glossary.adapter.getItem(0).getTitle());
    }

    @Test
    public void offlineShowsTheErrorScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This must come before the activity is built, since setup runs onCreate through onResume
        // and the screen decides there what to show.
        shadowOf(cm).setActiveNetworkInfo(null);

        GlossaryActivity activity = Robolectric.buildActivity(GlossaryActivity.class).setup().get();

        boolean error = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // error stays false on an empty fragment list, so the assertion also fails when no
            // fragment was added.
            error |= f instanceof ErrorFragment;
        }
        assertTrue(error);
    }
}
