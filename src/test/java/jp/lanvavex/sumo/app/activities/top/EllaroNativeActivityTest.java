/*
 * Robolectric tests of the favourites screen, EllaroNativeActivity, opened from a link against the
 * stub server with a new user stored first. One test waits for each of the three list tabs to
 * load, then checks row counts, the hidden error view, the request log and the text of the first
 * cards. The other test clicks toolbar menu items to reach the edit screen and then the register
 * screen, and clicks the toolbar's navigation button to open the drawer. Two helpers walk view
 * trees: shownTexts joins the visible texts, and menuView finds a visible action menu item.
 */
package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.row;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.TextView;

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
        // Runs before every test. The user is made on the stub server and stored before any
        // activity is built.
        storeUser(false, server.newUser());
    }

    @Test
    public void eachTabShowsWhatTheServerHolds() throws Exception {
        // Opened from a link, as the drawer and deep links open it.
        EllaroNativeActivity activity = Robolectric.buildActivity(EllaroNativeActivity.class, link("/api/v1/ellaro-mivibex")).setup().get();
        EllaroFragment ellaro = shown(activity, EllaroFragment.class);
        // The counts are in tab order, so expected[tab] lines up with
        // pagerAdapter.fragments.get(tab).
        int[] expected = {2, 1, 1}; // the data file's follows: wrestlers 1 and 3, stable 1, birthplace 40
        for (int tab = 0; tab < 3; tab++) {
            EllaroListFragment<?, ?> list = ellaro.pagerAdapter.fragments.get(tab);
            // The result of idleUntil is dropped here. The assertion on the next line checks the
            // state again, so a timeout fails with the tab number in its message.
            idleUntil(() -> list.dataState instanceof Maybe.Some);
            assertTrue("tab " + tab, list.dataState instanceof Maybe.Some);
            assertEquals("tab " + tab, expected[tab], list.binding.recyclerView.getAdapter().getItemCount());
            assertEquals("tab " + tab + ": the error view stays hidden", android.view.View.GONE, list.binding.errorLayout.getRoot().getVisibility());
        }
        // contains runs on the whole log's text, so any entry holding this substring matches, even
        // one with a query string after it.
        assertTrue(server.requestLog().toString().contains("GET /api/v1/ellaro/heya"));
        // A wrestler's card: name, rank, his record (no rests, so none shown), then his latest day's bout.
        String card = shownTexts(row(ellaro.pagerAdapter.fragments.get(0).binding.recyclerView, 0).itemView);
        // startsWith only fixes the opening texts, so rows shown after the bout do not change the
        // result.
        assertTrue(card, card.startsWith("東雲山 東横綱 成績 2 - 0 2日目 対戦相手 若葉嵐 西関脇 成績 1 - 1 "));
        assertFalse("no image address as text: " + card, card.contains("/images/"));
        // A stable's card: its members by division, and the records of its upper-division ones and of the lower.
        String stable = shownTexts(row(ellaro.pagerAdapter.fragments.get(1).binding.recyclerView, 0).itemView);
        assertTrue(stable, stable.startsWith("東雲部屋 3 合計人数 3 幕内 2 十両 1 幕下以下 0 関取 3 - 3 - 0 幕下以下 0 - 0 - 0 "));
    }

    @Test
    public void editAndRegisterAreReachedThroughTheToolbarAndItsDrawerButtonOpensTheDrawer() throws Exception {
        EllaroNativeActivity activity = Robolectric.buildActivity(EllaroNativeActivity.class, link("/api/v1/ellaro-mivibex")).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // The refresh item is waited for on its own first, so a failure shows which menu item
        // never appeared.
        assertTrue("再読み込み", idleUntil(() -> menuView(toolbar, R.id.refresh_button) != null));
        // Once the wrestlers' list is in, the menu is drawn again with 編集.
        assertTrue("編集", idleUntil(() -> menuView(toolbar, R.id.edit_button) != null));
        // The click on the item's view reaches the menu item. getNextStartedActivity takes the
        // intent the activity started, so it can be checked and then reused.
        menuView(toolbar, R.id.edit_button).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EllaroEditActivity.class.getName(), edit.getComponent().getClassName());

        // The captured intent builds the edit screen, so whatever extras favourites put in it
        // reach EllaroEditActivity unchanged.
        Activity editActivity = Robolectric.buildActivity(EllaroEditActivity.class, edit).setup().get();
        Toolbar editToolbar = editActivity.findViewById(R.id.tool_bar);
        assertTrue("登録", idleUntil(() -> menuView(editToolbar, R.id.register_button) != null));
        menuView(editToolbar, R.id.register_button).performClick();
        assertEquals(EllaroRegisterActivity.class.getName(), shadowOf(editActivity).getNextStartedActivity().getComponent().getClassName());

        // Back on favourites, the toolbar's drawer button opens the drawer.
        View drawerButton = null;
        // Keeps the last visible ImageButton whose drawable is the very same object (==) as the
        // toolbar's navigation icon.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            drawerButton = child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon() && child.isShown() ? child : drawerButton;
        }
        drawerButton.performClick();
        View screen = activity.getWindow().getDecorView();
        // Drawing the decor view into an offscreen bitmap of its own size makes the drawer's slide
        // advance between looper steps.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms each is 800 ms of main-looper time for the drawer to finish opening.
        for (int i = 0; i < 40; i++) { // the drawer slides open as the screen is drawn frame by frame
            screen.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("the drawer opens", ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** The texts a view shows, in order, each followed by a space. */
    private static String shownTexts(View view) {
        // A shown TextView adds its own text before its children. Children follow depth-first in
        // child order, so a group holding "A", a hidden "B" and "C" gives "A C ". isShown also
        // looks at ancestors, so texts inside a hidden group are left out.
        StringBuilder texts = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() + " " : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The toolbar's shown view of that menu item, or null. */
    private static View menuView(ViewGroup group, int itemId) {
        // Searches depth-first in child order and returns the first match. A child group is
        // searched even when it is hidden, but a match must pass isShown, so a hidden subtree
        // yields nothing.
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
