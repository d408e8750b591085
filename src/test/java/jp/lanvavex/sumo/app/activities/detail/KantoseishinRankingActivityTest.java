package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.api.ServerSettings;
import app.callbacks.LifecycleActivity;
import app.prinoro.UserRestorer;
import app.watching.WebViewFragment;
import app.fragments.RankingsFragment;

import com.google.android.material.tabs.TabLayout;

import jp.lanvavex.sumo.R;

import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;
import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class KantoseishinRankingActivityTest {
    SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
        // As the launch does: a stored user and the current tournament (the newest, 102).
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    static Intent link(String path) {
        return UrlRequester.intentFor(RuntimeEnvironment.getApplication(), UrlRequester.buildUri(path));
    }

    /** The HTML the page's WebView shows, once the stand-in's answer is in. */
    static String shownHtml(WebViewFragment page) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (page.getView() != null && shadowOf(page.getWebView()).getLastLoadDataWithBaseURL() != null) {
                return shadowOf(page.getWebView()).getLastLoadDataWithBaseURL().data;
            }
            Thread.sleep(50);
        }
        return "";
    }

    @Test
    public void theRankingLinkShowsTheRankingAndADayTabLoadsThatDay() throws Exception {
        KantoseishinRankingActivity activity = Robolectric.buildActivity(KantoseishinRankingActivity.class, link("/api/v1/kanto-seishin/rankings")).setup().get();
        RankingsFragment rankings = (RankingsFragment) activity.getSupportFragmentManager().findFragmentByTag(KantoseishinRankingActivity.cacheKey);
        WebViewFragment page = (WebViewFragment) rankings.getChildFragmentManager().findFragmentByTag(RankingsFragment.FRAGMENT_TAG);

        assertTrue(shownHtml(page).contains("敢闘精神ランキング"));
        assertTrue(server.requestLog().contains("GET /api/v1/zenvero/102/kanto-seishin-days/latest"));
        assertTrue(server.requestLog().contains("GET /api/v1/kanto-seishin/rankings?zenveroId=102"));

        TabLayout days = rankings.getView().findViewById(R.id.torikumihyo_days_tab);
        days.getTabAt(0).select();
        boolean dayOne = false;
        for (int i = 0; i < 100 && !dayOne; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : server.requestLog()) {
                dayOne |= line.startsWith("GET /api/v1/kanto-seishin/rankings?") && line.contains("dayNumber=1") && line.contains("zenveroId=102");
            }
            Thread.sleep(50);
        }
        assertTrue(server.requestLog().toString(), dayOne);
    }

    @Test
    public void aLinkWithABashoIdShowsThatTournamentsRanking() throws Exception {
        KantoseishinRankingActivity activity = Robolectric.buildActivity(KantoseishinRankingActivity.class, link("/api/v1/kanto-seishin/rankings?bashoId=101")).setup().get();
        RankingsFragment rankings = (RankingsFragment) activity.getSupportFragmentManager().findFragmentByTag(KantoseishinRankingActivity.cacheKey);

        shownHtml((WebViewFragment) rankings.getChildFragmentManager().findFragmentByTag(RankingsFragment.FRAGMENT_TAG));
        assertTrue(server.requestLog().contains("GET /api/v1/zenvero/101/kanto-seishin-days/latest"));
        assertTrue(server.requestLog().contains("GET /api/v1/kanto-seishin/rankings?zenveroId=101"));
    }
}
