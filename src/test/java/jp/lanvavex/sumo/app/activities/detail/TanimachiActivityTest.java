package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;

import app.prinoro.UserRestorer;
import app.purchase.PurchaseState;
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
public class TanimachiActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchUser() {
        storeUser(false);
    }

    @Test
    public void purchaseLinkOfANonMemberBuysNothing() {
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();

        shown(activity, WebViewFragment.class).loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));
        shadowOf(Looper.getMainLooper()).idle();

        // The billing stand-in answers unpaid: the purchase fails and the user stays a non-member.
        assertTrue(activity.billingManager.purchaseStates.getValue() instanceof PurchaseState.Failed);
        assertFalse(new UserRestorer(activity).restore().isTanimachi());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseLinkOfAMemberOpensTheStorePage() {
        storeUser(true);
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();

        shown(activity, WebViewFragment.class).loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertNull(activity.billingManager.purchaseStates.getValue());
    }
}
