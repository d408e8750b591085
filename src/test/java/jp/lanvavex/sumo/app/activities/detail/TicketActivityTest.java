/*
 * A single Robolectric test: with a non-member and the current tournament stored, TicketActivity
 * shows a page titled チケット in its WebViewFragment, and it fetches the official links from the
 * server to do so.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.shownHtml;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.watching.WebViewFragment;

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
public class TicketActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchState() {
        storeUser(false);
        storeCurrentTournament();
    }

    @Test
    public void showsTheOfficialTicketLinks() throws Exception {
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class)).setup().get();
        // The page fragment is found by the activity's fragmentTag; shownHtml then returns the
        // HTML it was given.
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(TicketActivity.fragmentTag);

        String html = shownHtml(page);
        assertTrue(html, html.contains("<title>チケット</title>"));
        // The request log holds entries as "METHOD path" strings, so an exact entry is matched.
        assertTrue(server.requestLog().contains("GET /api/v1/kyokai-official-links"));
    }
}
