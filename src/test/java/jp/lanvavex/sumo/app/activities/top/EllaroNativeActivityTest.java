package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dispatch.Maybe;
import app.ellaro.EllaroFragment;

import ellaro.EllaroListFragment;

import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class EllaroNativeActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;

    @Before
    public void storeNewUser() {
        storeUser(false, server.newUser());
    }

    @Test
    public void eachTabShowsWhatTheServerHolds() throws Exception {
        // Opened from a link, as the drawer and deep links open it.
        EllaroNativeActivity activity = Robolectric.buildActivity(EllaroNativeActivity.class, link("/api/v1/ellaro-mivibex")).setup().get();
        EllaroFragment ellaro = shown(activity, EllaroFragment.class);
        int[] expected = {2, 1, 1}; // the data file's follows: wrestlers 1 and 3, stable 1, birthplace 40
        for (int tab = 0; tab < 3; tab++) {
            EllaroListFragment<?, ?> list = ellaro.pagerAdapter.fragments.get(tab);
            idleUntil(() -> list.dataState instanceof Maybe.Some);
            assertTrue("tab " + tab, list.dataState instanceof Maybe.Some);
            assertEquals("tab " + tab, expected[tab], list.binding.recyclerView.getAdapter().getItemCount());
            assertEquals("tab " + tab + ": the error view stays hidden", android.view.View.GONE, list.binding.errorLayout.getRoot().getVisibility());
        }
        assertTrue(server.requestLog().toString().contains("GET /api/v1/ellaro/heya"));
    }
}
