package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idle;
import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.ellaro.EllaroCategory;
import app.register.HeyaAdapter;
import app.register2.RegisterFragment;
import app.register2.RegisterLimitDialogFragment;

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
public class EllaroRegisterActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;
    private String token;

    @Before
    public void storeNewUser() {
        token = server.newUser();
        storeUser(false, token);
    }

    private static HeyaAdapter.HeyaHolder row(RecyclerView list, int position) {
        return (HeyaAdapter.HeyaHolder) StandIn.row(list, position);
    }

    @Test
    public void addsStablesUpToTheServersLimitThenOffersTheMembership() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EllaroRegisterActivity.class)
                .putExtra("category", EllaroCategory.Heya);
        EllaroRegisterActivity activity = Robolectric.buildActivity(EllaroRegisterActivity.class, intent).setup().get();
        RegisterFragment<?, ?> register = shown(activity, RegisterFragment.class);
        RecyclerView list = register.binding.recyclerView;
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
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
