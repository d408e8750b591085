package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import app.api.ServerSettings;
import app.prinoro.UserRestorer;
import app.callbacks.LifecycleActivity;
import app.mivibex.MivibexMeikanFragment;
import app.watching.WebViewFragment;
import app.zenvero.ZenveroAdapter;

import androidx.fragment.app.Fragment;

import java.net.URI;
import java.util.Collections;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;

import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class WithZenveroSelectorActivityTest {
    static SumoStubServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SumoStubServer();
        base = server.start();
        System.setProperty(ServerSettings.PROPERTY, base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    @Before
    public void storeUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
    }

    @Test
    public void aStarTableLinkByIdShowsThatPageAndKeepsOnlyItsOwnLinks() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        Context app = RuntimeEnvironment.getApplication();
        URI page = UrlRequester.buildUri("/api/v1/hoshitorihyo/1", Collections.singletonMap("zenveroId", "102"));
        Intent link = UrlRequester.intentFor(app, page);

        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link).setup().get();
        boolean fetched = false;
        for (int i = 0; i < 100 && !fetched; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            fetched = server.requestLog().contains("GET /api/v1/hoshitorihyo/1?zenveroId=102");
            Thread.sleep(50);
        }
        assertTrue(fetched);

        WebViewFragment shown = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WithZenveroSelectorActivity.fragmentTag);
        // Another wrestler's star table stays in this page; a news page is opened by the app.
        assertTrue(shown.urlFilter.apply(URI.create(base + "/api/v1/hoshitorihyo/7")));
        assertFalse(shown.urlFilter.apply(URI.create(base + "/api/v1/informations")));
    }

    @Test
    public void aProfileLinkShowsThatPageWithTheWrestlersProfileOverIt() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        Intent link = UrlRequester.intentFor(RuntimeEnvironment.getApplication(),
                UrlRequester.buildUri("/api/v1/kyokaiin/mivibex/1", Collections.singletonMap("zenveroId", "102")));

        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        boolean profile = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            profile |= f instanceof MivibexMeikanFragment && f.getArguments().getInt("key_mivibex_id") == 1;
        }
        assertTrue(profile);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(WithZenveroSelectorActivity.fragmentTag) instanceof WebViewFragment);
    }

    @Test
    public void choosingAnotherTournamentShowsTheChampionsOfThatTournament() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        Intent link = UrlRequester.intentFor(RuntimeEnvironment.getApplication(), UrlRequester.buildUri("/api/v1/champion-mivibex"));

        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner tournaments = (Spinner) activity.findViewById(R.id.zenvero_spinner);
        tournaments.setSelection(((ZenveroAdapter) tournaments.getAdapter()).getPositionOfZenvero(101));

        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = server.requestLog().contains("GET /api/v1/champion-mivibex?zenveroId=101");
            Thread.sleep(50);
        }
        assertTrue(server.requestLog().toString(), shown);
    }
}
