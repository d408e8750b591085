package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerSettings;
import app.dispatch.Maybe;
import app.ellaro.EllaroFragment;
import app.prinoro.UserRestorer;
import app.watching.WebViewFragment;

import ellaro.BirthplaceFragment;
import ellaro.EllaroListFragment;

import jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity;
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
public class HeyaBirthplaceDalrenoActivityTest {
    private SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, server.newUser()));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    @Test
    public void tappingAFollowedStableShowsItsStarTable() throws Exception {
        EllaroNativeActivity favourites = Robolectric.buildActivity(EllaroNativeActivity.class).setup().get();
        EllaroFragment ellaro = null;
        for (Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            ellaro = f instanceof EllaroFragment ? (EllaroFragment) f : ellaro;
        }
        EllaroListFragment<?, ?> stables = ellaro.pagerAdapter.fragments.get(1);
        for (int i = 0; i < 100 && !(stables.dataState instanceof Maybe.Some); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView cards = stables.binding.recyclerView;
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        ((BirthplaceFragment.BirthplaceViewHolder) cards.findViewHolderForAdapterPosition(0)).binding.layout.performClick();

        Intent opened = shadowOf(favourites).getNextStartedActivity();
        HeyaBirthplaceDalrenoActivity activity = Robolectric.buildActivity(HeyaBirthplaceDalrenoActivity.class, opened).setup().get();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(HeyaBirthplaceDalrenoActivity.fragmentTag);
        String html = "";
        for (int i = 0; i < 100 && html.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (page.getView() != null && shadowOf(page.getWebView()).getLastLoadDataWithBaseURL() != null) {
                html = shadowOf(page.getWebView()).getLastLoadDataWithBaseURL().data;
            }
            Thread.sleep(50);
        }
        assertTrue(server.requestLog().toString(), server.requestLog().toString().contains("GET /api/v1/hoshitorihyo?groupBy=heya&heyaId=1"));
        assertTrue(html, html.contains("東雲部屋"));
    }
}
