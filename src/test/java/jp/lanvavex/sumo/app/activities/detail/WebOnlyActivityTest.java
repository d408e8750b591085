/*
 * Robolectric tests of WebOnlyActivity, the plain web screen for a link that no other screen
 * routes. The features page is loaded from the server into the activity's WebViewFragment. A video
 * link in that page is handed by the WebViewClient to VideoActivity, which fetches that video's
 * info. The toolbar's refresh item fetches the page again and loads it anew.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.shownHtml;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.watching.WebViewFragment;

import java.net.URI;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
public class WebOnlyActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchState() {
        storeUser(false);
        storeCurrentTournament();
    }

    @Test
    public void aPageThatNoScreenRoutesIsShownInThePlainWebScreen() throws Exception {
        // link resolves the path to the Intent the app would start; only WebOnlyActivity takes
        // this path.
        Intent intent = link("/api/v1/features/1");
        assertEquals(WebOnlyActivity.class.getName(), intent.getComponent().getClassName());

        WebOnlyActivity activity = Robolectric.buildActivity(WebOnlyActivity.class, intent).setup().get();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WebOnlyActivity.fragmentTag);

        String html = shownHtml(page);
        assertTrue(html, html.contains("名勝負特集"));
        assertTrue(server.requestLog().contains("GET /api/v1/features/1"));

        // A tap on a video of the page opens the video screen with that video's details.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        WebView web = page.getWebView();
        String pageUrl = shadowOf(web).getLastLoadDataWithBaseURL().baseUrl;
        // The href is resolved against the base URL passed to loadDataWithBaseURL, so a relative
        // link becomes absolute. true means the app, not the WebView, handles it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URI.create(pageUrl).resolve(link.group(1)).toString()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        // Starting VideoActivity from the captured Intent shows the link carried the video's path,
        // since that is what leads to the info request below.
        Robolectric.buildActivity(VideoActivity.class, opened).setup();
        assertTrue(idleUntil(() -> server.requestLog().contains("GET /api/v2/features/1/videos/1/info")));
    }

    @Test
    public void toolbarReloadFetchesThePageAgain() throws Exception {
        WebOnlyActivity activity = Robolectric.buildActivity(WebOnlyActivity.class, link("/api/v1/features/1")).setup().get();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WebOnlyActivity.fragmentTag);
        shownHtml(page);
        // The last load is kept by reference; a reload records a new object, so the != check below
        // sees it even if the HTML is the same.
        Object first = shadowOf(page.getWebView()).getLastLoadDataWithBaseURL();

        View reload = activity.findViewById(R.id.refresh_menu);
        assertTrue(reload.isShown());
        reload.performClick();

        assertTrue(idleUntil(() -> shadowOf(page.getWebView()).getLastLoadDataWithBaseURL() != first));
        assertTrue(shownHtml(page).contains("名勝負特集"));
        // Two requests: the first load and the reload.
        assertEquals(2, Collections.frequency(server.requestLog(), "GET /api/v1/features/1"));
    }
}
