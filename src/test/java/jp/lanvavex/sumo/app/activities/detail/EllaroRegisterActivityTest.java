/*
 * Drives the stable-follow screen under Robolectric against the server. Each test opens
 * EllaroRegisterActivity for the Heya category, waits for the RegisterFragment's list to fill, and
 * then reads its views. The @Before step creates a new server user and stores its token, so every
 * test starts from that user's follows, and server.follows can later check what the taps sent.
 * button and tap reach a row's follow toggle through the row's bindings. tap sends a down/up pair
 * through the list, so the screen's own click handling and its server calls run as they would in
 * use.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idle;
import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.databinding.HeyaBirthplaceBinding;
import app.databinding.MediaControllerBinding2;
import app.ellaro.EllaroCategory;
import app.register.HeyaAdapter;
import app.register2.RegisterFragment;
import app.register2.RegisterLimitDialogFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.infra.widget.mediacontroller.CheckableImageButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class EllaroRegisterActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Field initialisers run in textual order, so standIn is already built when server reads it;
     * with the two declarations swapped, this line would throw a NullPointerException.
     */
    private final SumoStubServer server = standIn.server;
    private String token;

    @Before
    public void storeNewUser() {
        // Each test gets its own server user, and its token is kept so the follow assertions read
        // this user's list and no other's.
        token = server.newUser();
        storeUser(false, token);
    }

    /** The follow button of the list's row at that position. */
    private static CheckableImageButton button(RecyclerView list, int position) {
        // StandIn.row gives the holder at that adapter position; the casts follow the row layout's
        // nested bindings down to the toggle and throw ClassCastException if the row is of another
        // kind.
        HeyaAdapter.HeyaHolder row = (HeyaAdapter.HeyaHolder) StandIn.row(list, position);
        return ((MediaControllerBinding2) ((HeyaBirthplaceBinding) row.binding).ellaroRegisterButton).playToggle;
    }

    /** A user's tap on the row's follow button: a touch at the button's centre, through the list's views. */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        CheckableImageButton button = button(list, position);
        // A hidden button would not take the touch, so the tap fails here rather than later at a
        // checked-state assertion.
        assertTrue(button.isShown());
        Rect at = new Rect(0, 0, button.getWidth(), button.getHeight());
        // Converts the button's own bounds into the list's coordinates: a 48×48 button at (100,
        // 200) inside the list becomes (100, 200, 148, 248), so the centre sent below is (124,
        // 224).
        list.offsetDescendantRectToMyCoords(button, at);
        long now = SystemClock.uptimeMillis();
        // Both events share the down time and the up comes 50 ms later, so the list sees one short
        // press at that point and passes it on to the view under it.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        idle(20);
    }

    @Test
    public void aLoadedListShowsNoErrorView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EllaroRegisterActivity.class)
                .putExtra("category", EllaroCategory.Heya);
        RegisterFragment<?, ?> register = shown(Robolectric.buildActivity(EllaroRegisterActivity.class, intent).setup().get(), RegisterFragment.class);
        RecyclerView list = register.binding.recyclerView;
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4));
        assertTrue(list.isShown());
        assertFalse(register.binding.errorLayout.getRoot().isShown());
    }

    @Test
    public void addsStablesUpToTheServersLimitThenOffersTheMembership() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EllaroRegisterActivity.class)
                .putExtra("category", EllaroCategory.Heya);
        EllaroRegisterActivity activity = Robolectric.buildActivity(EllaroRegisterActivity.class, intent).setup().get();
        RegisterFragment<?, ?> register = shown(activity, RegisterFragment.class);
        RecyclerView list = register.binding.recyclerView;
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        // idleUntil's result is not asserted here; this line instead requires exactly 4 rows once
        // the wait ends.
        assertEquals(4, list.getAdapter().getItemCount()); // every stable, stable 1 already followed

        // The data file follows stable 1; the server's limit for stables is 3.
        TextView count = activity.findViewById(R.id.register_count);
        TextView limit = activity.findViewById(R.id.limit_count);
        // Joining the two labels checks the followed count and the limit in one assertion.
        assertEquals("1/3", count.getText() + "/" + limit.getText());
        assertTrue(button(list, 0).isChecked());
        assertFalse(button(list, 1).isChecked());

        // Row i holds stable i + 1: row 0 is the already-followed stable 1, so tapping rows 1 and
        // 2 yields the follows 1, 2, 3 checked below.
        tap(list, 1);
        assertTrue(button(list, 1).isChecked());
        assertEquals("2", count.getText().toString());
        tap(list, 2);
        assertEquals(Arrays.asList(1, 2, 3), server.follows(token, "heya"));
        assertEquals("3", count.getText().toString());

        // At the limit the fourth tap must change nothing: the server's list, the toggle and the
        // count stay as they were, and the limit dialog opens instead.
        tap(list, 3);
        assertEquals(Arrays.asList(1, 2, 3), server.follows(token, "heya"));
        assertFalse(button(list, 3).isChecked());
        assertEquals("3", count.getText().toString());
        // The dialog belongs to RegisterFragment, so it is looked up in that fragment's child
        // manager under DIALOG_CLASS_NAME.
        Fragment dialog = register.getChildFragmentManager().findFragmentByTag(RegisterFragment.DIALOG_CLASS_NAME);
        assertTrue(dialog instanceof RegisterLimitDialogFragment);

        // A non-member is offered the membership page.
        ((AlertDialog) ((RegisterLimitDialogFragment) dialog).getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(1);
        // getNextStartedActivity returns the newest intent the activity started, and its component
        // must name TanimachiActivity.
        assertEquals(TanimachiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
