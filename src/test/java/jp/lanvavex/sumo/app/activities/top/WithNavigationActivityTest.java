/*
 * Robolectric tests of WithNavigationActivity, whose page is the WebViewFragment tagged CACHE_KEY.
 * They check three things: the news link shows the news and requests it, the page survives the
 * screen being left and returned to, and a drawer intent that holds only a navigation id shows the
 * search page.
 */
package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.shownHtml;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertTrue;

import app.watching.WebViewFragment;

import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class WithNavigationActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchState() {
        storeUser(false);
        storeCurrentTournament();
    }

    @Test
    public void theNewsLinkShowsTheNewsPage() throws Exception {
        WithNavigationActivity activity = Robolectric.buildActivity(WithNavigationActivity.class, link("/api/v1/informations")).setup().get();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WithNavigationActivity.CACHE_KEY);

        String html = shownHtml(page);
        assertTrue(html, html.contains("十一月場所の番付発表"));
        // The entry must equal "GET /api/v1/informations" exactly, with no query string.
        assertTrue(server.requestLog().contains("GET /api/v1/informations"));
    }

    @Test
    public void theNewsScreenLeftAndReturnedToStillShowsTheNews() throws Exception {
        org.robolectric.android.controller.ActivityController<WithNavigationActivity> controller =
                Robolectric.buildActivity(WithNavigationActivity.class, link("/api/v1/informations")).setup();

        // A full trip to the background and back. The fragment found afterwards must still be
        // visible and still show the news.
        controller.pause().stop().restart().start().resume();

        WebViewFragment page = (WebViewFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WithNavigationActivity.CACHE_KEY);
        assertTrue(page.isVisible());
        assertTrue(shownHtml(page).contains("十一月場所の番付発表"));
    }

    @Test
    public void theSearchItemOfTheDrawerShowsTheSearchPage() throws Exception {
        // The bundle holds only navigationIdKey = R.id.search under BUNDLE_KEY and no link, so the
        // page is chosen by that id.
        android.os.Bundle item = new android.os.Bundle(); // as NavigationDrawerFragment.openMenuItem puts it
        item.putInt(routing.UrlRequester.navigationIdKey, jp.lanvavex.sumo.R.id.search);
        android.content.Intent drawer = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), WithNavigationActivity.class)
                .putExtra(routing.UrlRequester.BUNDLE_KEY, item);
        WithNavigationActivity activity = Robolectric.buildActivity(WithNavigationActivity.class, drawer).setup().get();

        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WithNavigationActivity.CACHE_KEY);
        assertTrue(shownHtml(page), shownHtml(page).contains("力士検索"));
    }
}
