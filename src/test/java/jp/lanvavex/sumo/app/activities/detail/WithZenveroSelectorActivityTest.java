/*
 * Robolectric tests of WithZenveroSelectorActivity, a screen that shows a server page for a chosen
 * tournament, sent as the zenveroId query. It is opened by a URI link, by a profile link that also
 * lays MivibexMeikanFragment over the page, or by a drawer item's navigation id. The tests check
 * the requests the server records, which links the page keeps in its urlFilter, the profile's
 * follow button, and that choosing another tournament in the spinner fetches the page for that
 * tournament.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.link;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeCurrentTournament;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import app.databinding.MivibexRegisterBinding;
import app.mivibex.MivibexMeikanFragment;
import app.watching.WebViewFragment;
import app.zenvero.ZenveroAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.net.URI;
import java.util.Collections;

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
public class WithZenveroSelectorActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    final SumoStubServer server = standIn.server;

    @Before
    public void storeLaunchUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        storeUser(false);
    }

    @Test
    public void aStarTableLinkByIdShowsThatPageAndKeepsOnlyItsOwnLinks() throws Exception {
        storeCurrentTournament();
        Context app = RuntimeEnvironment.getApplication();
        // buildUri adds the parameters as a query, so the server sees
        // /api/v1/hoshitorihyo/1?zenveroId=102.
        URI page = UrlRequester.buildUri("/api/v1/hoshitorihyo/1", Collections.singletonMap("zenveroId", "102"));
        Intent link = UrlRequester.intentFor(app, page);

        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link).setup().get();
        assertTrue(idleUntil(() -> server.requestLog().contains("GET /api/v1/hoshitorihyo/1?zenveroId=102")));

        WebViewFragment shown = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WithZenveroSelectorActivity.fragmentTag);
        // Another wrestler's star table stays in this page; a news page is opened by the app.
        assertTrue(shown.urlFilter.apply(URI.create(standIn.base + "/api/v1/hoshitorihyo/7")));
        assertFalse(shown.urlFilter.apply(URI.create(standIn.base + "/api/v1/informations")));
    }

    @Test
    public void aProfileLinkShowsThatPageWithTheWrestlersProfileOverIt() throws Exception {
        storeCurrentTournament();
        Intent link = UrlRequester.intentFor(RuntimeEnvironment.getApplication(),
                UrlRequester.buildUri("/api/v1/kyokaiin/mivibex/1", Collections.singletonMap("zenveroId", "102")));

        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        boolean profile = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The |= collects over every fragment, so any match counts. The && keeps getArguments
            // from being called on other fragment types.
            profile |= f instanceof MivibexMeikanFragment && f.getArguments().getInt("key_mivibex_id") == 1;
        }
        assertTrue(profile);
        // The profile sits over the page: the tagged fragment is still the WebViewFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(WithZenveroSelectorActivity.fragmentTag) instanceof WebViewFragment);
    }

    @Test
    public void theProfilesFollowButtonShowsOnceLoadedAndFollowsTheWrestler() throws Exception {
        // A server-registered token lets the follow be read back from the server per user.
        String token = server.newUser();
        storeUser(false, token);
        storeCurrentTournament();
        Intent link = UrlRequester.intentFor(RuntimeEnvironment.getApplication(),
                UrlRequester.buildUri("/api/v1/kyokaiin/mivibex/2", Collections.singletonMap("zenveroId", "102")));
        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link).setup().get();
        // The binding is taken from the profile fragment's view, so its overlay views can be
        // watched and clicked.
        MivibexRegisterBinding overlay = DataBindingUtil.getBinding(shown(activity, MivibexMeikanFragment.class).getView());

        // The follow overlay only shows once the profile has loaded, so the test waits for it.
        assertTrue(idleUntil(() -> overlay.frameLayout.isShown()));
        overlay.frameLayout.performClick();
        // Following posts asynchronously; the wrestler id 2 is the one in the link path.
        assertTrue(idleUntil(() -> server.follows(token, "mivibex").contains(2)));
        assertEquals(activity.getString(R.string.android_meikan_register_dialog_registered), overlay.textView.getText().toString());
    }

    @Test
    public void aDrawerItemShowsItsPageOfTheCurrentTournament() throws Exception {
        storeCurrentTournament();
        // A drawer item carries a navigation id rather than a URI; the activity turns it into a
        // page of the stored tournament, zenveroId=102 in the request.
        android.os.Bundle item = new android.os.Bundle(); // as NavigationDrawerFragment.openMenuItem puts it
        item.putInt(UrlRequester.navigationIdKey, R.id.shindeshi);
        Intent drawer = new Intent(RuntimeEnvironment.getApplication(), WithZenveroSelectorActivity.class).putExtra(UrlRequester.BUNDLE_KEY, item);

        Robolectric.buildActivity(WithZenveroSelectorActivity.class, drawer).setup();
        // The whole request log is the failure message, so a wrong path shows up in the output.
        assertTrue(server.requestLog().toString(), idleUntil(() -> server.requestLog().contains("GET /api/v1/shindeshi?zenveroId=102")));
    }

    @Test
    public void choosingAnotherTournamentShowsTheChampionsOfThatTournament() throws Exception {
        storeCurrentTournament();
        WithZenveroSelectorActivity activity = Robolectric.buildActivity(WithZenveroSelectorActivity.class, link("/api/v1/champion-mivibex")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner tournaments = (Spinner) activity.findViewById(R.id.zenvero_spinner);
        // getPositionOfZenvero turns tournament id 101 into a spinner position; selecting it makes
        // the page be fetched again with zenveroId=101.
        tournaments.setSelection(((ZenveroAdapter) tournaments.getAdapter()).getPositionOfZenvero(101));

        boolean shown = idleUntil(() -> server.requestLog().contains("GET /api/v1/champion-mivibex?zenveroId=101"));
        assertTrue(server.requestLog().toString(), shown);
    }
}
