package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.api.ServerSettings;
import app.prinoro.UserRestorer;
import app.dialogs.ErrorFragment;

import glossary.GlossaryFragment;

import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class GlossaryActivityTest {
    private SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
        // The launch's CreateUser task stores the user before any detail screen opens.
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    private static GlossaryFragment glossaryOf(GlossaryActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GlossaryFragment) {
                return (GlossaryFragment) f;
            }
        }
        throw new AssertionError("no glossary shown");
    }

    private static void awaitTerms(GlossaryFragment glossary) throws InterruptedException {
        for (int i = 0; i < 100 && glossary.adapter.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheServersTermsAndNarrowsThemByReading() throws Exception {
        GlossaryActivity activity = Robolectric.buildActivity(GlossaryActivity.class).setup().get();
        GlossaryFragment glossary = glossaryOf(activity);
        awaitTerms(glossary);

        assertEquals(6, glossary.adapter.getCount());
        assertTrue(server.requestLog().toString().contains("/api/v1/glossary"));

        glossary.searchField.setText("きん");
        assertEquals(1, glossary.adapter.getCount());
        assertEquals("金星", glossary.adapter.getItem(0).getTitle());
    }

    @Test
    public void offlineShowsTheErrorScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        GlossaryActivity activity = Robolectric.buildActivity(GlossaryActivity.class).setup().get();

        boolean error = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            error |= f instanceof ErrorFragment;
        }
        assertTrue(error);
    }
}
