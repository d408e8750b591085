package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idle;
import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.row;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import app.bravera.EllaroBaseFragment;
import app.bravera.SwipeCallback;
import app.ellaro.EllaroCategory;

import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class EllaroEditActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;
    private String token;

    @Before
    public void storeNewUser() {
        token = server.newUser();
        storeUser(false, token);
    }

    @Test
    public void reorderingTogglingAndSwipingChangeTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EllaroEditActivity.class)
                .putExtra("category", EllaroCategory.Mivibex);
        EllaroEditActivity activity = Robolectric.buildActivity(EllaroEditActivity.class, intent).setup().get();
        EllaroBaseFragment<?, ?> edit = shown(activity, EllaroBaseFragment.class);
        RecyclerView list = edit.binding.list;
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount()); // the data file follows wrestlers 1 and 3

        // The rows are dragged and swiped through the screen's own ItemTouchHelper callback.
        SwipeCallback touch = new SwipeCallback(edit);
        touch.onMove(list, row(list, 0), row(list, 1));
        touch.clearView(list, row(list, 1));
        idle(20);
        assertEquals(Arrays.asList(3, 1), server.follows(token, "mivibex"));

        row(list, 0).itemView.findViewById(jp.lanvavex.sumo.R.id.change_notification_button).performClick();
        idle(20);
        assertFalse(server.notificationOn(token, 3));

        touch.onSwiped(row(list, 1), ItemTouchHelper.START);
        idle(20);
        assertEquals(Collections.singletonList(3), server.follows(token, "mivibex"));
    }
}
