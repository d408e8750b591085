package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import app.api.ServerSettings;
import app.bravera.EllaroBaseFragment;
import app.bravera.SwipeCallback;
import app.ellaro.EllaroCategory;
import app.prinoro.UserRestorer;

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
public class EllaroEditActivityTest {
    private SumoStubServer server;
    private String token;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
        token = server.newUser();
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, token));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void reorderingTogglingAndSwipingChangeTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EllaroEditActivity.class)
                .putExtra("category", EllaroCategory.Mivibex);
        EllaroEditActivity activity = Robolectric.buildActivity(EllaroEditActivity.class, intent).setup().get();
        EllaroBaseFragment<?, ?> edit = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            edit = f instanceof EllaroBaseFragment ? (EllaroBaseFragment<?, ?>) f : edit;
        }
        RecyclerView list = edit.binding.list;
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            idle(1);
        }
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
