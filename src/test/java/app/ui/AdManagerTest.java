/*
 * Drives AdManager through Robolectric activity lifecycles, where pause and resume cycles of Host
 * act as screen changes and the stored User decides membership. The tests look for
 * SelectPlayingAdDialog among the fragments, read the saved transition count through
 * UserTransitionInfo, and press the dialog's buttons to see where a non-member goes. Members get
 * neither dialog nor count, and GlossaryActivity's banner is checked for both kinds of user.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks.ActivityLifecycleListener;
import app.dialogs.ErrorDialogFragment;
import app.callbacks.LifecycleActivity;
import app.dispatch.Observable;
import app.prinoro.UserRestorer;
import dialog.SelectPlayingAdDialog;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo;
import jp.lanvavex.sumo.app.activities.detail.GlossaryActivity;
import jp.lanvavex.sumo.domain.user.User;

import static org.robolectric.Shadows.shadowOf;

/** Every third screen change a non-member is offered the interstitial or the membership page; the banner shows to non-members. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** A screen with the ad manager among its delegates, as TorikumiActivity has. */
    public static class Host extends LifecycleActivity {
        @Override
        public Observable<? extends ActivityLifecycleListener> createLifecycleStream() {
            // The manager is the host's only lifecycle listener, so every pause and resume of Host
            // reaches it.
            return Observable.of(new AdManager[]{new AdManager()});
        }
    }

    /**
     * Saves a user with the given membership where UserRestorer reads it; the tests call this
     * before building an activity so that the ad manager sees that user.
     */
    private static void store(boolean member) {
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(member, DateTime.now(), 1, "token"));
    }

    private static SelectPlayingAdDialog dialogOf(Host host) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectPlayingAdDialog) {
                return (SelectPlayingAdDialog) fragment;
            }
        }
        return null;
    }

    /**
     * setup() gives the first screen and the two pause/resume cycles give the second and third.
     * Idling the main looper lets queued work run before the dialog is looked up.
     */
    private static Host changeScreenThreeTimes() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.pause().resume();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void nonMemberIsOfferedTheChoiceOnTheThirdChangeAndMayPickMembership() {
        store(false);
        Host host = changeScreenThreeTimes();

        SelectPlayingAdDialog dialog = dialogOf(host);
        assertTrue(dialog != null);
        // Three screen changes leave a count of 3, and the dialog is up on the third.
        assertEquals(3, new UserTransitionInfo(host).load().get().getCount());

        Dialog shown = dialog.getDialog();
        ((AlertDialog) shown).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The negative button leads to membership: the next started activity's description must
        // mention tanimachi.
        assertTrue(String.valueOf(next), String.valueOf(next).toLowerCase().contains("tanimachi"));
    }

    @Test
    public void nonMemberWhoPicksTheAdSeesTheInterstitialAndReturnsUncounted() {
        store(false);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.pause().resume();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        Host host = controller.get();

        ((AlertDialog) dialogOf(host).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Picking the ad starts no other activity and brings up no error dialog.
        assertNull(shadowOf(host).getNextStartedActivity());
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            assertFalse(String.valueOf(fragment), fragment instanceof ErrorDialogFragment);
        }

        // Back from the ad: that resume is no screen change; the next one is.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(3, new UserTransitionInfo(host).load().get().getCount());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(4, new UserTransitionInfo(host).load().get().getCount());
    }

    @Test
    public void membersSeeNoAdAndAreNotCounted() {
        store(true);
        Host host = changeScreenThreeTimes();

        assertNull(dialogOf(host));
        // Members leave no transition record at all, so load() gives an empty optional rather than
        // a count of zero.
        assertFalse(new UserTransitionInfo(host).load().isPresent());
    }

    /** With no user stored (restore throws) the flow ends, and its loading cover goes. */
    @Test
    public void withoutAStoredUserTheLoadingCoverGoes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertNull(host.getSupportFragmentManager().findFragmentByTag(LoadingController.Companion.getTAG()));
    }

    @Test
    public void theBannerOfAScreenShowsForNonMembersOnly() {
        store(false);
        View banner = Robolectric.buildActivity(GlossaryActivity.class).setup().get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A non-member's banner container is visible and holds exactly one child view.
        assertEquals(1, ((ViewGroup) banner).getChildCount());

        store(true);
        // A fresh GlossaryActivity built after a member is stored shows its banner as GONE.
        banner = Robolectric.buildActivity(GlossaryActivity.class).setup().get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
