package jp.lanvavex.sumo.app.activities.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.api.ServerSettings;
import app.dispatch.Maybe;
import app.ellaro.EllaroFragment;
import app.prinoro.UserRestorer;

import ellaro.EllaroListFragment;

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
public class EllaroNativeActivityTest {
    private SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, server.newUser()));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    @Test
    public void eachTabShowsWhatTheServerHolds() throws Exception {
        // Opened from a link, as the drawer and deep links open it.
        Intent link = UrlRequester.intentFor(RuntimeEnvironment.getApplication(), UrlRequester.buildUri("/api/v1/ellaro-mivibex"));
        EllaroNativeActivity activity = Robolectric.buildActivity(EllaroNativeActivity.class, link).setup().get();
        EllaroFragment ellaro = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            ellaro = f instanceof EllaroFragment ? (EllaroFragment) f : ellaro;
        }
        int[] expected = {2, 1, 1}; // the data file's follows: wrestlers 1 and 3, stable 1, birthplace 40
        for (int tab = 0; tab < 3; tab++) {
            EllaroListFragment<?, ?> list = ellaro.pagerAdapter.fragments.get(tab);
            for (int i = 0; i < 100 && !(list.dataState instanceof Maybe.Some); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("tab " + tab, list.dataState instanceof Maybe.Some);
            assertEquals("tab " + tab, expected[tab], list.binding.recyclerView.getAdapter().getItemCount());
        }
        assertTrue(server.requestLog().toString().contains("GET /api/v1/ellaro/heya"));
    }
}
