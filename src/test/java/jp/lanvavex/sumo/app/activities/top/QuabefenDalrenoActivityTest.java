package jp.lanvavex.sumo.app.activities.top;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.api.ServerSettings;
import app.callbacks.LifecycleActivity;
import app.prinoro.UserRestorer;
import app.quabefen.QuabefenFragment;
import app.shortcut.ShortcutType;
import app.watching.WebViewFragment;
import app.zenvero.ZenveroAdapter;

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
public class QuabefenDalrenoActivityTest {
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
    public void theBanzukeLinkShowsOneTabPerDivisionWithThatDivisionsBanzuke() throws Exception {
        QuabefenDalrenoActivity activity = Robolectric.buildActivity(QuabefenDalrenoActivity.class, link("/api/v1/banzukehyo")).setup().get();
        Fragment table = activity.getSupportFragmentManager().findFragmentByTag(QuabefenDalrenoActivity.FRAGMENT_TAG);
        assertTrue(table instanceof QuabefenFragment);

        String makuuchi = shownHtml((WebViewFragment) table.getChildFragmentManager().getFragments().get(0));
        assertTrue(makuuchi, makuuchi.contains("番付表"));
        assertTrue(server.requestLog().contains("GET /api/v1/banzukehyo?kakuzukeId=1&zenveroId=102"));
        assertTrue(server.requestLog().contains("GET /api/v1/banzukehyo?kakuzukeId=2&zenveroId=102"));
    }

    @Test
    public void theStarTableShortcutShowsTheStarTables() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable(UrlRequester.EXTRA_SHORTCUT, ShortcutType.Dalreno);
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), QuabefenDalrenoActivity.class).putExtra(UrlRequester.BUNDLE_KEY, extras);

        QuabefenDalrenoActivity activity = Robolectric.buildActivity(QuabefenDalrenoActivity.class, shortcut).setup().get();
        Fragment table = activity.getSupportFragmentManager().findFragmentByTag(QuabefenDalrenoActivity.FRAGMENT_TAG);
        shownHtml((WebViewFragment) table.getChildFragmentManager().getFragments().get(0));
        assertTrue(server.requestLog().toString(), server.requestLog().toString().contains("GET /api/v1/hoshitorihyo?kakuzukeId=1&zenveroId=102"));
    }

    @Test
    public void choosingAnotherTournamentInTheToolbarShowsItsBanzuke() throws Exception {
        QuabefenDalrenoActivity activity = Robolectric.buildActivity(QuabefenDalrenoActivity.class, link("/api/v1/banzukehyo")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner tournaments = (Spinner) activity.findViewById(R.id.zenvero_spinner);
        tournaments.setSelection(((ZenveroAdapter) tournaments.getAdapter()).getPositionOfZenvero(101));

        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = server.requestLog().contains("GET /api/v1/banzukehyo?kakuzukeId=1&zenveroId=101");
            Thread.sleep(50);
        }
        assertTrue(server.requestLog().toString(), shown);
    }
}
