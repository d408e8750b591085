package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.api.ServerSettings;
import app.ellaro.EllaroCategory;
import app.prinoro.UserRestorer;
import app.register.HeyaAdapter;
import app.register2.RegisterFragment;
import app.register2.RegisterLimitDialogFragment;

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
public class EllaroRegisterActivityTest {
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

    private static HeyaAdapter.HeyaHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (HeyaAdapter.HeyaHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addsStablesUpToTheServersLimitThenOffersTheMembership() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EllaroRegisterActivity.class)
                .putExtra("category", EllaroCategory.Heya);
        EllaroRegisterActivity activity = Robolectric.buildActivity(EllaroRegisterActivity.class, intent).setup().get();
        RegisterFragment<?, ?> register = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            register = f instanceof RegisterFragment ? (RegisterFragment<?, ?>) f : register;
        }
        RecyclerView list = register.binding.recyclerView;
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            idle(1);
        }
        assertEquals(4, list.getAdapter().getItemCount()); // every stable, stable 1 already followed

        // The data file follows stable 1; the server's limit for stables is 3.
        row(list, 1).binding.viewModel.toggleFollow();
        idle(20);
        row(list, 2).binding.viewModel.toggleFollow();
        idle(20);
        assertEquals(Arrays.asList(1, 2, 3), server.follows(token, "heya"));

        row(list, 3).binding.viewModel.toggleFollow();
        idle(20);
        assertEquals(Arrays.asList(1, 2, 3), server.follows(token, "heya"));
        Fragment dialog = register.getChildFragmentManager().findFragmentByTag(RegisterFragment.DIALOG_CLASS_NAME);
        assertTrue(dialog instanceof RegisterLimitDialogFragment);

        // A non-member is offered the membership page.
        ((AlertDialog) ((RegisterLimitDialogFragment) dialog).getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(1);
        assertEquals(TanimachiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
