package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.net.URI;

import app.api.ServerSettings;
import app.prinoro.UserRestorer;
import app.purchase.PurchaseState;
import app.watching.WebViewFragment;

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
public class TanimachiActivityTest {
    private SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    private static WebViewFragment pageOf(TanimachiActivity activity) {
        WebViewFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) {
                page = (WebViewFragment) f;
            }
        }
        return page;
    }

    @Test
    public void purchaseLinkOfANonMemberBuysNothing() {
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();

        pageOf(activity).loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));
        shadowOf(Looper.getMainLooper()).idle();

        // The billing stand-in answers unpaid: the purchase fails and the user stays a non-member.
        assertTrue(activity.billingManager.purchaseStates.getValue() instanceof PurchaseState.Failed);
        assertFalse(new UserRestorer(activity).restore().isTanimachi());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseLinkOfAMemberOpensTheStorePage() {
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(true, DateTime.now(), 1, "token"));
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();

        pageOf(activity).loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertNull(activity.billingManager.purchaseStates.getValue());
    }
}
