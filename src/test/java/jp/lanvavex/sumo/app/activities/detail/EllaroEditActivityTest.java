/*
 * Robolectric tests cover the follow edit screen (EllaroEditActivity) for a category, against a
 * fresh stub-server user stored as a non-member before each test. Each test opens the screen,
 * finds its EllaroBaseFragment, waits for the list adapter, and then drags, swipes or clicks rows
 * and checks both what the server records for the token and what the fragment shows. shownViews
 * reduces the visible list, error and empty views to one string, and snackbar reads any shown
 * message. Failures come from server.failPath regexes that make chosen endpoints answer 500.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idle;
import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.row;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import app.bravera.EllaroBaseFragment;
import app.bravera.SwipeCallback;
import app.databinding.EllaroUnregisterBinding;
import app.databinding.RecyclerErrorBinding;
import app.ellaro.EllaroCategory;

import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class EllaroEditActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;
    /**
     * Assigned in storeNewUser before each test, and used to read the server's follow lists for
     * this user.
     */
    private String token;

    @Before
    public void storeNewUser() {
        token = server.newUser();
        storeUser(false, token);
    }

    /**
     * The controller is returned, not the activity, so that a test can drive the lifecycle
     * afterwards, as in theLastStablesUnfollowButtonLeavesTheEmptyView.
     */
    private static ActivityController<EllaroEditActivity> open(EllaroCategory category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EllaroEditActivity.class)
                .putExtra("category", category);
        return Robolectric.buildActivity(EllaroEditActivity.class, intent).setup();
    }

    /** What the screen shows: the list, the network error (with 再読み込み), the nothing-followed view. */
    private static String shownViews(EllaroBaseFragment<?, ?> edit) {
        View error = edit.binding.header.getRoot();
        View empty = ((RecyclerErrorBinding) edit.binding).errorLayoutGroup.getRoot();
        // Each visible part adds its word in a fixed order, so with only the list shown the result
        // is "list " with its trailing space, and with only the empty view shown it is "empty".
        return (edit.binding.list.isShown() ? "list " : "") + (error.isShown() ? "error " : "") + (empty.isShown() ? "empty" : "");
    }

    /** The snackbar's text, or null when none shows. */
    private static String snackbar(EllaroBaseFragment<?, ?> edit) {
        // The snackbar is attached above the fragment, so the search starts at the root view and
        // not at the fragment's own view.
        TextView text = edit.getView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text != null && text.isShown() ? text.getText().toString() : null;
    }

    @Test
    public void reorderingTogglingAndSwipingChangeTheServer() throws Exception {
        EllaroEditActivity activity = open(EllaroCategory.Mivibex).get();
        EllaroBaseFragment<?, ?> edit = shown(activity, EllaroBaseFragment.class);
        RecyclerView list = edit.binding.list;
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount()); // the data file follows wrestlers 1 and 3
        assertEquals("list ", shownViews(edit));

        // The rows are dragged and swiped through the screen's own ItemTouchHelper callback.
        SwipeCallback touch = new SwipeCallback(edit);
        touch.onMove(list, row(list, 0), row(list, 1));
        // clearView ends the drag started by onMove, which swapped rows 0 and 1; the server must
        // now have the order 3, 1.
        touch.clearView(list, row(list, 1));
        idle(20);
        assertEquals(Arrays.asList(3, 1), server.follows(token, "mivibex"));
        assertNull(snackbar(edit));

        // After the swap, row 0 is wrestler 3, so its notification toggle must turn notification
        // off for 3.
        row(list, 0).itemView.findViewById(jp.lanvavex.sumo.R.id.change_notification_button).performClick();
        idle(20);
        assertFalse(server.notificationOn(token, 3));

        // Row 1 is now wrestler 1, and swiping it toward START unfollows it, which leaves only 3.
        touch.onSwiped(row(list, 1), ItemTouchHelper.START);
        idle(20);
        assertEquals(Collections.singletonList(3), server.follows(token, "mivibex"));
    }

    @Test
    public void aRefusedReorderSaysSoAndShowsTheServersOrderAgain() throws Exception {
        server.failPath("^/api/v1/ellaro/mivibex/orders$", 500);
        EllaroBaseFragment<?, ?> edit = shown(open(EllaroCategory.Mivibex).get(), EllaroBaseFragment.class);
        RecyclerView list = edit.binding.list;
        idleUntil(() -> list.getAdapter() != null);

        SwipeCallback touch = new SwipeCallback(edit);
        touch.onMove(list, row(list, 0), row(list, 1));
        touch.clearView(list, row(list, 1));
        idle(20);

        assertEquals(edit.getString(jp.lanvavex.sumo.R.string.android_failed_to_change_order), snackbar(edit));
        assertEquals(Arrays.asList(1, 3), server.follows(token, "mivibex"));
        // The adapter's ids go back to the server's order 1, 3, even though the drag had moved
        // them to 3, 1.
        assertEquals(Arrays.asList(1, 3), edit.getAdapter().getIds());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        server.failPath("^/api/v1/ellaro/mivibex$", 500);
        EllaroBaseFragment<?, ?> edit = shown(open(EllaroCategory.Mivibex).get(), EllaroBaseFragment.class);
        idleUntil(() -> edit.binding.header.getRoot().isShown());
        assertEquals("error ", shownViews(edit));

        // Failures are cleared before the retry, so the second load succeeds and the list replaces
        // the error view.
        server.clearFailures();
        View retry = edit.binding.header.button; // 再読み込み
        assertTrue(retry.isShown());
        retry.performClick();
        idleUntil(() -> edit.binding.list.getAdapter() != null);
        assertEquals(2, edit.binding.list.getAdapter().getItemCount());
        assertEquals("list ", shownViews(edit));
    }

    @Test
    public void aRefusedUnfollowKeepsTheRowAndItsButton() throws Exception {
        // The regex matches a stable unfollow request with a numeric id, so every such request
        // fails while the initial load still succeeds.
        server.failPath("^/api/v1/ellaro/heya/\\d+$", 500);
        EllaroBaseFragment<?, ?> edit = shown(open(EllaroCategory.Heya).get(), EllaroBaseFragment.class);
        RecyclerView list = edit.binding.list;
        idleUntil(() -> list.getAdapter() != null);
        ViewGroup unfollow = (ViewGroup) ((EllaroUnregisterBinding) DataBindingUtil.getBinding(row(list, 0).itemView)).mboundView3.getRoot();
        View icon = unfollow.getChildAt(0); // 解除
        assertTrue(icon.isShown());
        unfollow.performClick();
        idle(20);

        assertEquals(1, server.follows(token, "heya").size());
        // After the refused unfollow, the row stays, the icon is shown again and the spinner is
        // hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(icon.isShown());
        assertFalse(unfollow.getChildAt(1).isShown()); // the spinner
    }

    @Test
    public void theLastStablesUnfollowButtonLeavesTheEmptyView() throws Exception {
        ActivityController<EllaroEditActivity> controller = open(EllaroCategory.Heya);
        EllaroBaseFragment<?, ?> edit = shown(controller.get(), EllaroBaseFragment.class);
        RecyclerView list = edit.binding.list;
        idleUntil(() -> list.getAdapter() != null);
        EllaroUnregisterBinding stable = DataBindingUtil.getBinding(row(list, 0).itemView); // the data file's one stable
        assertEquals("東雲部屋", ((TextView) ((ViewGroup) stable.mboundView4.getRoot()).getChildAt(0)).getText().toString());
        View unfollow = stable.mboundView3.getRoot(); // 解除
        System.out.println("SHOWN " + unfollow.isShown() + " " + stable.mboundView3.getRoot().getVisibility());
        assertTrue(unfollow.isShown());
        unfollow.performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(Collections.emptyList(), server.follows(token, "heya"));

        // Back on the screen (as from the register screen), the list is loaded again.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> shownViews(edit).equals("empty"));
        assertEquals("empty", shownViews(edit));
    }
}
