/*
 * Opens KantoseishinRankingActivity from links to the ranking API and checks, through the server's
 * request log, which tournament and day each load asks for. The activity holds a RankingsFragment
 * under cacheKey, and that fragment holds the WebViewFragment under FRAGMENT_TAG; each test walks
 * down this chain. The @Before step stores a user and the current tournament, 102, which the
 * requests carry unless the link names another.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idle;
import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.shownHtml;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;

import app.watching.WebViewFragment;
import app.fragments.RankingsFragment;

import com.google.android.material.tabs.TabLayout;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class KantoseishinRankingActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchState() {
        storeUser(false);
        storeCurrentTournament();
    }

    @Test
    public void theRankingLinkShowsTheRankingAndADayTabLoadsThatDay() throws Exception {
        KantoseishinRankingActivity activity = Robolectric.buildActivity(KantoseishinRankingActivity.class, link("/api/v1/kanto-seishin/rankings")).setup().get();
        RankingsFragment rankings = (RankingsFragment) activity.getSupportFragmentManager().findFragmentByTag(KantoseishinRankingActivity.cacheKey);
        WebViewFragment page = (WebViewFragment) rankings.getChildFragmentManager().findFragmentByTag(RankingsFragment.FRAGMENT_TAG);

        assertTrue(shownHtml(page).contains("敢闘精神ランキング"));
        // Each load makes two requests: first the tournament's latest day, then the ranking with
        // the same zenveroId.
        assertTrue(server.requestLog().contains("GET /api/v1/zenvero/102/kanto-seishin-days/latest"));
        assertTrue(server.requestLog().contains("GET /api/v1/kanto-seishin/rankings?zenveroId=102"));

        TabLayout days = rankings.getView().findViewById(R.id.torikumihyo_days_tab);
        // Selecting tab 0 must bring a ranking request with dayNumber=1.
        days.getTabAt(0).select();
        // The parameters are matched one by one with contains, so the order of parameters in the
        // query does not matter.
        boolean dayOne = idleUntil(() -> server.requestLog().stream().anyMatch(line ->
                line.startsWith("GET /api/v1/kanto-seishin/rankings?") && line.contains("dayNumber=1") && line.contains("zenveroId=102")));
        assertTrue(server.requestLog().toString(), dayOne);
    }

    @Test
    public void aMailLinkOnTheRankingLeavesTheRankingShown() throws Exception {
        KantoseishinRankingActivity activity = Robolectric.buildActivity(KantoseishinRankingActivity.class, link("/api/v1/kanto-seishin/rankings")).setup().get();
        RankingsFragment rankings = (RankingsFragment) activity.getSupportFragmentManager().findFragmentByTag(KantoseishinRankingActivity.cacheKey);
        WebViewFragment page = (WebViewFragment) rankings.getChildFragmentManager().findFragmentByTag(RankingsFragment.FRAGMENT_TAG);
        assertTrue(shownHtml(page).contains("敢闘精神ランキング"));

        // The mailto link goes through the page's own loader; afterwards the ranking must still be
        // visible and the activity must not be closing.
        page.loadUri(URI.create("mailto:info@site.example"));
        idle(5);

        assertTrue(page.isVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLinkWithABashoIdShowsThatTournamentsRanking() throws Exception {
        // The link's bashoId=101 must win over the stored tournament 102, so both requests below
        // carry 101.
        KantoseishinRankingActivity activity = Robolectric.buildActivity(KantoseishinRankingActivity.class, link("/api/v1/kanto-seishin/rankings?bashoId=101")).setup().get();
        RankingsFragment rankings = (RankingsFragment) activity.getSupportFragmentManager().findFragmentByTag(KantoseishinRankingActivity.cacheKey);

        // The HTML is not checked here; the log is read only after shownHtml returns.
        shownHtml((WebViewFragment) rankings.getChildFragmentManager().findFragmentByTag(RankingsFragment.FRAGMENT_TAG));
        assertTrue(server.requestLog().contains("GET /api/v1/zenvero/101/kanto-seishin-days/latest"));
        assertTrue(server.requestLog().contains("GET /api/v1/kanto-seishin/rankings?zenveroId=101"));
    }
}
