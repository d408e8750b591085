/*
 * Robolectric tests of the membership page TanimachiActivity shows in a WebViewFragment, and of
 * what its links do for the stored user. Before each test a non-member is stored. A purchase link
 * then runs the billing flow, whose result is read from billingManager.purchaseStates. A member's
 * purchase link and a mailto link instead start an outside activity and leave billing untouched.
 * The paid-purchase test goes on through the restart dialog and the launch's PrivacyConsentTask,
 * and ends when the server-verified membership shows in the stored user. After each test the
 * purchase set statically on BillingClient is cleared.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.net.URI;

import app.launch.init.PrivacyConsentTask;
import app.prinoro.UserRestorer;
import app.purchase.PurchaseState;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.app.contents.launch.tasks.BillingItems;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class TanimachiActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchUser() {
        // Tests that need a member or a server-registered token call storeUser again, which
        // overwrites this non-member.
        storeUser(false);
    }

    @After
    public void takeThePurchaseAway() {
        // setPurchaseForTest is static, so without this a purchase set by one test would stay for
        // later tests in the same JVM.
        BillingClient.setPurchaseForTest(null);
    }

    @Test
    public void purchaseLinkOfANonMemberBuysNothing() throws Exception {
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();

        // Loading the purchase path into the fragment takes the same URL handling as a link tapped
        // on the page.
        shown(activity, WebViewFragment.class).loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));

        // The billing stand-in answers unpaid: the purchase fails and the user stays a non-member.
        assertTrue(idleUntil(() -> activity.billingManager.purchaseStates.getValue() != null));
        // The purchase fails, the restored user is still no tanimachi, and no activity is started.
        assertTrue(activity.billingManager.purchaseStates.getValue() instanceof PurchaseState.Failed);
        assertFalse(new UserRestorer(activity).restore().isTanimachi());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseLinkOfAMemberOpensTheStorePage() {
        // The member is stored before the activity is built, so the activity already sees a member
        // when the page loads.
        storeUser(true);
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();

        shown(activity, WebViewFragment.class).loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));
        shadowOf(Looper.getMainLooper()).idle();

        // A member is sent to a market: URI, and purchaseStates stays null, so billing never
        // started.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertNull(activity.billingManager.purchaseStates.getValue());
    }

    @Test
    public void aMailLinkOnTheMembershipPageIsHandedOnAndThePageStays() {
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();
        WebViewFragment page = shown(activity, WebViewFragment.class);

        // A mailto link is handed to another activity, checked by its scheme, while the page stays
        // visible and no purchase begins.
        page.loadUri(URI.create("mailto:info@site.example"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("mailto", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertTrue(page.isVisible());
        assertNull(activity.billingManager.purchaseStates.getValue());
    }

    @Test
    public void purchaseLinkOfANonMemberWithAStorePurchaseMakesAMemberAtTheNextStart() throws Exception {
        // The user gets a token from server.newUser, so the server can attach the verified
        // purchase to that user.
        storeUser(false, server.newUser());
        // The purchase's productId is the monthly membership item, and its purchaseToken "paid-1"
        // is the token the server is told to accept on the next line.
        BillingClient.setPurchaseForTest(new Purchase("{\"productId\":\"" + BillingItems.MONTHLY_MEMBERSHIP
                + "\",\"purchaseToken\":\"paid-1\",\"purchaseState\":0}", "signature"));
        server.acceptPurchaseToken("paid-1");
        TanimachiActivity activity = Robolectric.buildActivity(TanimachiActivity.class).setup().get();

        shown(activity, WebViewFragment.class).loadUri(URI.create(server.baseUrl() + "/tanimachi/purchase"));

        // Bought: the page asks to restart the app, whose start verifies the purchase with the server.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.restart_application_confirm), shadowOf(dialog).getMessage().toString());
        // Confirming the restart does not rerun the launch here, so the launch's
        // PrivacyConsentTask with TanimachiVerificationImpl is run directly; the request log then
        // shows it posts to the verify endpoint.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        new PrivacyConsentTask(activity, new TanimachiVerificationImpl(activity)).createTask().subscribe();

        // Verification is asynchronous, so the test waits until the restored user is tanimachi.
        assertTrue(idleUntil(() -> new UserRestorer(activity).restore().isTanimachi()));
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST /api/v1/tanimachi/verify")));
    }
}
