/*
 * Covers how KantoseishinVoteActivity reaches the vote page and what happens when a vote is sent.
 * A non-member first sees a LocationPermissionFragment. A refused permission leads to the
 * vote-disabled page, a positive geofence result leads to the vote page, and a stored member skips
 * the check. One test takes the app's GeoLocation for tournament 102 and checks a near point and a
 * far point with ComposedActions. votePage and page set up a member's VoteFragment with the form
 * shown, and the last two tests post through its view model and check the reload or the error
 * dialog.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static jp.lanvavex.sumo.StandIn.shownHtml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.eventstore.ComposedActions;
import app.fragments.LocationPermissionFragment;
import app.fragments.VoteFragment;
import app.watching.WebViewFragment;

import java.util.Arrays;
import java.util.List;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.kantoseishin.geofence.GeoLocation;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class KantoseishinVoteActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    /**
     * Builds a Location with only latitude and longitude set, for the venue range check.
     */
    static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Before
    public void storeLaunchUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        storeUser(false);
    }

    @Test
    public void aNonMemberWhoRefusesTheLocationGetsThePageThatVotingIsNotPossible() throws Exception {
        storeCurrentTournament();
        // setClass points the link intent at the vote activity.
        Intent link = link("/api/v1/kanto-seishin/vote").setClass(RuntimeEnvironment.getApplication(), KantoseishinVoteActivity.class);

        KantoseishinVoteActivity activity = Robolectric.buildActivity(KantoseishinVoteActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Not a member: the location check comes first.
        assertTrue(shown instanceof LocationPermissionFragment);

        ((LocationPermissionFragment) shown).onRequestPermissionsResult(0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        // -1 in the results is PackageManager.PERMISSION_DENIED, so the fine-location request
        // counts as refused; the container is checked only once the disabled page's request is
        // seen.
        boolean disabledPage = idleUntil(() -> server.requestLog().contains("GET /api/v1/kanto-seishin/vote-disabled?zenveroId=102"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VoteFragment);
        assertTrue(disabledPage);
    }

    @Test
    public void aNonMemberWhoseLocationIsNearTheVenueGetsTheVotePage() throws Exception {
        storeCurrentTournament();
        KantoseishinVoteActivity activity = Robolectric.buildActivity(KantoseishinVoteActivity.class, link("/api/v1/kanto-seishin/vote")).setup().get();
        LocationPermissionFragment check = (LocationPermissionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // What the location search reports for a location within the venue's range.
        check.sendGeofenceCallback(true);
        // With the geofence reporting true, the vote page must be requested, not the disabled one.
        boolean votePage = idleUntil(() -> server.requestLog().contains("GET /api/v1/kanto-seishin/vote?zenveroId=102"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VoteFragment);
        assertTrue(server.requestLog().toString(), votePage);
    }

    @Test
    public void aMemberGetsTheVotePageAtOnce() throws Exception {
        storeUser(true);
        storeCurrentTournament();

        KantoseishinVoteActivity activity = Robolectric.buildActivity(KantoseishinVoteActivity.class, link("/api/v1/kanto-seishin/vote")).setup().get();
        // This is checked straight after setup with no idling: a member's first fragment is
        // already VoteFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VoteFragment);
        boolean votePage = idleUntil(() -> server.requestLog().contains("GET /api/v1/kanto-seishin/vote?zenveroId=102"));
        assertTrue(server.requestLog().toString(), votePage);
    }

    @Test
    public void onlyALocationWithinTheVenuesRangeMayVote() throws Throwable {
        GeoLocation venue = SumoApplication.getComponent(RuntimeEnvironment.getApplication()).getGeoLocation(102).blockingGet();
        // The venue of tournament 102 lies at 33.5953, 130.4089 with a range of 500 m.
        assertTrue((Boolean) new ComposedActions(at(33.5960, 130.4095), 13).apply(venue));
        assertFalse((Boolean) new ComposedActions(at(35.6970, 139.7933), 13).apply(venue));
    }

    /** The member's vote screen with the stand-in's vote page shown (its form). */
    VoteFragment votePage() throws Exception {
        // Each call creates a new server user and stores it as a member, so no vote state is
        // shared between tests.
        storeUser(true, server.newUser());
        storeCurrentTournament();
        KantoseishinVoteActivity activity = Robolectric.buildActivity(KantoseishinVoteActivity.class, link("/api/v1/kanto-seishin/vote")).setup().get();
        VoteFragment vote = (VoteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Both vote tests start from the form being shown, so the reload after a vote can be told
        // apart from it.
        assertTrue(shownHtml(page(vote)).contains("<form class=\"vote\""));
        return vote;
    }

    static WebViewFragment page(VoteFragment vote) {
        // The page fragment is registered with VoteFragment's parent manager, as a sibling rather
        // than a child.
        return (WebViewFragment) vote.getParentFragmentManager().findFragmentByTag(VoteFragment.VOTE_FRAGMENT_TAG);
    }

    @Test
    public void aVoteThatThePageHandsToTheAppIsCountedAndThePageReloadsSayingSo() throws Exception {
        VoteFragment vote = votePage();

        // As the page's script hands over the form: its tournament and the chosen wrestler.
        vote.viewModel.postRequest(standIn.base + "/api/v1/kanto-seishin/vote", "zenveroId=102&mivibexId=3");
        // getLastLoadDataWithBaseURL holds the newest HTML handed to the WebView; the vote counts
        // as confirmed once that HTML carries the voted message.
        boolean voted = idleUntil(() -> shadowOf(page(vote).getWebView()).getLastLoadDataWithBaseURL().data.contains("本日は投票済みです。"));
        assertTrue(server.requestLog().toString(), voted);
        List<String> log = server.requestLog();
        // The last two log entries must be the POST and then the reload GET for the same
        // tournament; with fewer than two entries, subList would throw.
        assertEquals(Arrays.asList("POST /api/v1/kanto-seishin/vote", "GET /api/v1/kanto-seishin/vote?zenveroId=102"), log.subList(log.size() - 2, log.size()));
    }

    @Test
    public void aVoteWithoutAWrestlerGetsTheServersErrorInTheErrorDialog() throws Exception {
        VoteFragment vote = votePage();

        // The body has no mivibexId, so the server refuses the vote.
        vote.viewModel.postRequest(standIn.base + "/api/v1/kanto-seishin/vote", "zenveroId=102");
        // getLatestDialog is checked for null first, since it is null until a dialog has been
        // created.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The stand-in's 422 as the app's error code for it.
        assertEquals("リクエストに誤りがあります。\n\nエラーコード: 100422", message.getText().toString());
        // After the error the form is still shown, so no reload replaced it.
        assertTrue(shownHtml(page(vote)).contains("<form class=\"vote\""));
    }

}
