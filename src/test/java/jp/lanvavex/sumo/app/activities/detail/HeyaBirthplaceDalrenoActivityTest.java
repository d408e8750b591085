/*
 * Follows a path through two screens. It opens EllaroNativeActivity, waits until the list on the
 * pager's second page has data, and clicks the first row. It then builds
 * HeyaBirthplaceDalrenoActivity from the very intent that click started. The new screen's
 * WebViewFragment must ask the server for stable 1's star table and show the stable's name in its
 * HTML.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.row;
import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.shownHtml;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.dispatch.Maybe;
import app.ellaro.EllaroFragment;
import app.watching.WebViewFragment;

import ellaro.BirthplaceFragment;
import ellaro.EllaroListFragment;

import jp.lanvavex.sumo.StandIn;
import jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class HeyaBirthplaceDalrenoActivityTest {
    @Rule public final StandIn standIn = new StandIn();
    private final SumoStubServer server = standIn.server;

    @Before
    public void storeNewUser() {
        storeUser(false, server.newUser());
    }

    @Test
    public void tappingAFollowedStableShowsItsStarTable() throws Exception {
        EllaroNativeActivity favourites = Robolectric.buildActivity(EllaroNativeActivity.class).setup().get();
        EllaroFragment ellaro = shown(favourites, EllaroFragment.class);
        // Index 1 picks the pager's second page; the cast below assumes that its list holds
        // BirthplaceViewHolder rows.
        EllaroListFragment<?, ?> stables = ellaro.pagerAdapter.fragments.get(1);
        idleUntil(() -> stables.dataState instanceof Maybe.Some);
        ((BirthplaceFragment.BirthplaceViewHolder) row(stables.binding.recyclerView, 0)).binding.layout.performClick();

        // Feeding the captured intent into the next activity checks that what the row click puts
        // in it is enough to open the star table.
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        HeyaBirthplaceDalrenoActivity activity = Robolectric.buildActivity(HeyaBirthplaceDalrenoActivity.class, opened).setup().get();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(HeyaBirthplaceDalrenoActivity.fragmentTag);
        String html = shownHtml(page);
        // Passing the log and the HTML as assertion messages prints them when a check fails.
        assertTrue(server.requestLog().toString(), server.requestLog().toString().contains("GET /api/v1/hoshitorihyo?groupBy=heya&heyaId=1"));
        assertTrue(html, html.contains("東雲部屋"));
    }
}
