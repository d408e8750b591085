/*
 * Robolectric tests of QuabefenDalrenoActivity, with a stored user and current tournament. A link
 * opens a QuabefenFragment under FRAGMENT_TAG whose child WebViewFragments are the division tabs.
 * The tests read their HTML with shownHtml and check which requests reached the stub server. They
 * also cover the tab strip's alpha highlight on a tap, the star-table shortcut and the tournament
 * spinner.
 */
package jp.lanvavex.sumo.app.activities.top;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.shownHtml;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.quabefen.QuabefenFragment;
import app.shortcut.ShortcutType;
import app.watching.WebViewFragment;
import app.zenvero.ZenveroAdapter;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class QuabefenDalrenoActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchState() {
        storeUser(false);
        // With this state the requests below expect zenveroId=102.
        storeCurrentTournament();
    }

    @Test
    public void theBanzukeLinkShowsOneTabPerDivisionWithThatDivisionsBanzuke() throws Exception {
        QuabefenDalrenoActivity activity = Robolectric.buildActivity(QuabefenDalrenoActivity.class, link("/api/v1/banzukehyo")).setup().get();
        Fragment table = activity.getSupportFragmentManager().findFragmentByTag(QuabefenDalrenoActivity.FRAGMENT_TAG);
        assertTrue(table instanceof QuabefenFragment);

        String makuuchi = shownHtml((WebViewFragment) table.getChildFragmentManager().getFragments().get(0));
        assertTrue(makuuchi, makuuchi.contains("番付表"));
        // requestLog().contains matches whole log entries exactly, so the parameter order in the
        // query matters. The second division is requested with no tap, since a ViewPager also
        // creates the page next to the current one.
        assertTrue(server.requestLog().contains("GET /api/v1/banzukehyo?kakuzukeId=1&zenveroId=102"));
        assertTrue(server.requestLog().contains("GET /api/v1/banzukehyo?kakuzukeId=2&zenveroId=102"));
    }

    @Test
    public void aTapOnTheSecondDivisionTabShowsTheJuryoBanzuke() throws Exception {
        QuabefenDalrenoActivity activity = Robolectric.buildActivity(QuabefenDalrenoActivity.class, link("/api/v1/banzukehyo")).setup().get();
        Fragment table = activity.getSupportFragmentManager().findFragmentByTag(QuabefenDalrenoActivity.FRAGMENT_TAG);
        ViewGroup tabs = activity.findViewById(R.id.pager_title_strip);
        // The selected tab is drawn at alpha 1.0 and the others at 0.7. After the tap on the next
        // lines, the two values swap.
        assertEquals(6, tabs.getChildCount());
        assertEquals(1.0f, tabs.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.7f, tabs.getChildAt(1).getAlpha(), 0f);

        assertTrue(tabs.getChildAt(1).isShown());
        tabs.getChildAt(1).performClick();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1.0f, tabs.getChildAt(1).getAlpha(), 0f);
        assertEquals(0.7f, tabs.getChildAt(0).getAlpha(), 0f);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page at position 1.
        Fragment juryo = table.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        String shown = shownHtml((WebViewFragment) juryo);
        assertTrue(shown, shown.contains("十両 番付表"));
    }

    @Test
    public void theStarTableShortcutShowsTheStarTables() throws Exception {
        Bundle extras = new Bundle();
        // The intent carries no link, only the shortcut type under EXTRA_SHORTCUT inside the
        // BUNDLE_KEY bundle. The expected request goes to hoshitorihyo, not banzukehyo.
        extras.putSerializable(UrlRequester.EXTRA_SHORTCUT, ShortcutType.Dalreno);
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), QuabefenDalrenoActivity.class).putExtra(UrlRequester.BUNDLE_KEY, extras);

        QuabefenDalrenoActivity activity = Robolectric.buildActivity(QuabefenDalrenoActivity.class, shortcut).setup().get();
        Fragment table = activity.getSupportFragmentManager().findFragmentByTag(QuabefenDalrenoActivity.FRAGMENT_TAG);
        // The HTML returned is not used; the log is checked after this call returns.
        shownHtml((WebViewFragment) table.getChildFragmentManager().getFragments().get(0));
        assertTrue(server.requestLog().toString(), server.requestLog().toString().contains("GET /api/v1/hoshitorihyo?kakuzukeId=1&zenveroId=102"));
    }

    @Test
    public void choosingAnotherTournamentInTheToolbarShowsItsBanzuke() throws Exception {
        QuabefenDalrenoActivity activity = Robolectric.buildActivity(QuabefenDalrenoActivity.class, link("/api/v1/banzukehyo")).setup().get();
        // Runs the pending main-looper tasks before the spinner and its adapter are read.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner tournaments = (Spinner) activity.findViewById(R.id.zenvero_spinner);
        // getPositionOfZenvero turns tournament id 101 into its row in the spinner, and
        // setSelection on that row is the user's choice.
        tournaments.setSelection(((ZenveroAdapter) tournaments.getAdapter()).getPositionOfZenvero(101));

        boolean shown = idleUntil(() -> server.requestLog().contains("GET /api/v1/banzukehyo?kakuzukeId=1&zenveroId=101"));
        assertTrue(server.requestLog().toString(), shown);
    }
}
