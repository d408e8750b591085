package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import app.dispatch.Maybe;
import app.ellaro.EllaroFragment;

import ellaro.EllaroListFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.app.activities.detail.EllaroEditActivity;
import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class EllaroNativeActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;

    @Before
    public void storeNewUser() {
        storeUser(false, server.newUser());
    }

    @Test
    public void eachTabShowsWhatTheServerHolds() throws Exception {
        // Opened from a link, as the drawer and deep links open it.
        EllaroNativeActivity activity = Robolectric.buildActivity(EllaroNativeActivity.class, link("/api/v1/ellaro-mivibex")).setup().get();
        EllaroFragment ellaro = shown(activity, EllaroFragment.class);
        int[] expected = {2, 1, 1}; // the data file's follows: wrestlers 1 and 3, stable 1, birthplace 40
        for (int tab = 0; tab < 3; tab++) {
            EllaroListFragment<?, ?> list = ellaro.pagerAdapter.fragments.get(tab);
            idleUntil(() -> list.dataState instanceof Maybe.Some);
            assertTrue("tab " + tab, list.dataState instanceof Maybe.Some);
            assertEquals("tab " + tab, expected[tab], list.binding.recyclerView.getAdapter().getItemCount());
            assertEquals("tab " + tab + ": the error view stays hidden", android.view.View.GONE, list.binding.errorLayout.getRoot().getVisibility());
        }
        assertTrue(server.requestLog().toString().contains("GET /api/v1/ellaro/heya"));
    }

    @Test
    public void editAndRegisterAreReachedThroughTheToolbarAndItsDrawerButtonOpensTheDrawer() throws Exception {
        EllaroNativeActivity activity = Robolectric.buildActivity(EllaroNativeActivity.class, link("/api/v1/ellaro-mivibex")).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        assertTrue("再読み込み", idleUntil(() -> menuView(toolbar, R.id.refresh_button) != null));
        // Once the wrestlers' list is in, the menu is drawn again with 編集.
        assertTrue("編集", idleUntil(() -> menuView(toolbar, R.id.edit_button) != null));
        menuView(toolbar, R.id.edit_button).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EllaroEditActivity.class.getName(), edit.getComponent().getClassName());

        Activity editActivity = Robolectric.buildActivity(EllaroEditActivity.class, edit).setup().get();
        Toolbar editToolbar = editActivity.findViewById(R.id.tool_bar);
        assertTrue("登録", idleUntil(() -> menuView(editToolbar, R.id.register_button) != null));
        menuView(editToolbar, R.id.register_button).performClick();
        assertEquals(EllaroRegisterActivity.class.getName(), shadowOf(editActivity).getNextStartedActivity().getComponent().getClassName());

        // Back on favourites, the toolbar's drawer button opens the drawer.
        View drawerButton = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            drawerButton = child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon() && child.isShown() ? child : drawerButton;
        }
        drawerButton.performClick();
        View screen = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) { // the drawer slides open as the screen is drawn frame by frame
            screen.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("the drawer opens", ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** The toolbar's shown view of that menu item, or null. */
    private static View menuView(ViewGroup group, int itemId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ActionMenuItemView && ((ActionMenuItemView) child).getItemData().getItemId() == itemId && child.isShown()) {
                return child;
            }
            View found = child instanceof ViewGroup ? menuView((ViewGroup) child, itemId) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
