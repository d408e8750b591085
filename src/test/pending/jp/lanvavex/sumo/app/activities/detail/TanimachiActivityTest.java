package jp.lanvavex.sumo.app.activities.detail;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class TanimachiActivityTest {
    private SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    @Test
    public void purchaseLinkOfANonMemberBuysNothing() {
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();
        WebViewFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) {
                page = (WebViewFragment) f;
            }
        }

        page.loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));
        shadowOf(Looper.getMainLooper()).idle();

        // The billing stand-in answers unpaid: the purchase fails and the user stays a non-member.
        assertTrue(activity.billingManager.purchaseStates.getValue() instanceof PurchaseState.Failed);
        assertFalse(new UserRestorer(activity).restore().isTanimachi());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
