/*
 * Robolectric tests of TorikumiActivity, the daily bout screen, with a stored user. The fragments
 * are found by tag: TorikumiDaysFragment holds TorikumiListFragment, which holds the
 * WebViewFragment page. The tests check which requests reach the stub server. These cover the
 * first load, a day switch, a day link tapped inside the page, and the video link, which starts
 * VideoActivity.
 */
package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.shownHtml;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.dispatch.SwitchConsumer;
import app.watching.WebViewFragment;
import app.zenvero.ZenveroItem;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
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

    /**
     * Polls until some GET entry in the log contains pathAndQuery as a substring, so a host before
     * it or extra parameters after it still match. Returns false if idleUntil gives up.
     */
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

        // No intent is given, so there is no day in a link and the list starts on day 1.
        TorikumiActivity activity = Robolectric.buildActivity(TorikumiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The current tournament is the newest one the server lists (102); without a day in the link, day 1.
        assertTrue(requested("/api/v1/torikumi?zenveroId=102&dayNumber=1"));
        assertTrue(requested("/api/v1/zenvero/102/torikumi-days/latest"));

        TorikumiDaysFragment days = (TorikumiDaysFragment) activity.getSupportFragmentManager().findFragmentByTag(TorikumiActivity.FRAGMENT_TAG);
        TorikumiListFragment list = (TorikumiListFragment) days.getChildFragmentManager().findFragmentByTag(TorikumiDaysFragment.FRAGMENT_TAG);
        // Gives the list the day item for day 3, as choosing a day does. The next expected request
        // has dayNumber=3.
        new SwitchConsumer(list, 7).accept(ZenveroItem.of(3));
        assertTrue(requested("/api/v1/torikumi?zenveroId=102&dayNumber=3"));
    }

    @Test
    public void aTapOnABoutsVideoOpensTheVideoScreenAndAnotherDayStays() throws Exception {
        storeCurrentTournament();
        TorikumiActivity activity = Robolectric.buildActivity(TorikumiActivity.class).setup().get();
        TorikumiDaysFragment days = (TorikumiDaysFragment) activity.getSupportFragmentManager().findFragmentByTag(TorikumiActivity.FRAGMENT_TAG);
        TorikumiListFragment list = (TorikumiListFragment) days.getChildFragmentManager().findFragmentByTag(TorikumiDaysFragment.FRAGMENT_TAG);
        WebViewFragment page = (WebViewFragment) list.getChildFragmentManager().findFragmentByTag(TorikumiListFragment.FRAGMENT_TAG);
        String html = shownHtml(page);
        // Captures the href of the anchor whose text is 動画. find must succeed here, because
        // video.group(1) is used later in the test.
        Matcher video = Pattern.compile("href=\"([^\"]+)\">動画<").matcher(html);
        assertTrue(html, video.find());
        WebView web = page.getWebView();
        assertTrue(web.isShown());
        // The page's HTML was loaded with this base URL, so links below are resolved against it,
        // as the WebView would resolve relative hrefs.
        String pageUrl = shadowOf(web).getLastLoadDataWithBaseURL().baseUrl;

        // Another day's link loads that day here.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URI.create(pageUrl).resolve("/api/v1/torikumi?bashoId=102&dayNumber=2").toString()));
        assertTrue(requested("/api/v1/torikumi?bashoId=102&dayNumber=2"));
        // The day link started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 動画 of a bout opens the video screen for that bout.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URI.create(pageUrl).resolve(video.group(1)).toString()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        // Building VideoActivity from the started intent makes it request the bout's info. For an
        // href of /api/v1/x, the expected request contains /api/v2/x/info.
        Robolectric.buildActivity(VideoActivity.class, opened).setup();
        assertTrue(requested(video.group(1).replace("/api/v1/", "/api/v2/") + "/info"));
    }
}
