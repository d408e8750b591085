package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.api.ServerSettings;
import app.prinoro.UserRestorer;
import app.callbacks.LifecycleActivity;
import app.eventstore.ComposedActions;
import app.fragments.LocationPermissionFragment;
import app.fragments.VoteFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.kantoseishin.geofence.GeoLocation;
import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;

import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

import stubs.server.SumoStubServer;

@RunWith(RobolectricTestRunner.class)
public class KantoseishinVoteActivityTest {
    SumoStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new SumoStubServer();
        System.setProperty(ServerSettings.PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Before
    public void storeUser() {
        // The launch's CreateUser task stores the user before any screen opens.
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
    }

    @Test
    public void aNonMemberWhoRefusesTheLocationGetsThePageThatVotingIsNotPossible() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        Context app = RuntimeEnvironment.getApplication();
        Intent link = UrlRequester.intentFor(app, UrlRequester.buildUri("/api/v1/kanto-seishin/vote"))
                .setClass(app, KantoseishinVoteActivity.class);

        KantoseishinVoteActivity activity = Robolectric.buildActivity(KantoseishinVoteActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Not a member: the location check comes first.
        assertTrue(shown instanceof LocationPermissionFragment);

        ((LocationPermissionFragment) shown).onRequestPermissionsResult(0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        boolean disabledPage = false;
        for (int i = 0; i < 100 && !disabledPage; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            disabledPage = server.requestLog().contains("GET /api/v1/kanto-seishin/vote-disabled?zenveroId=102");
            Thread.sleep(50);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VoteFragment);
        assertTrue(disabledPage);
    }

    @Test
    public void aNonMemberWhoseLocationIsNearTheVenueGetsTheVotePage() throws Exception {
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        Intent link = UrlRequester.intentFor(RuntimeEnvironment.getApplication(), UrlRequester.buildUri("/api/v1/kanto-seishin/vote"));
        KantoseishinVoteActivity activity = Robolectric.buildActivity(KantoseishinVoteActivity.class, link).setup().get();
        LocationPermissionFragment check = (LocationPermissionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // What the location search reports for a location within the venue's range.
        check.sendGeofenceCallback(true);
        boolean votePage = false;
        for (int i = 0; i < 100 && !votePage; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            votePage = server.requestLog().contains("GET /api/v1/kanto-seishin/vote?zenveroId=102");
            Thread.sleep(50);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VoteFragment);
        assertTrue(server.requestLog().toString(), votePage);
    }

    @Test
    public void aMemberGetsTheVotePageAtOnce() throws Exception {
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(true, DateTime.now(), 1, "token"));
        LifecycleActivity launch = Robolectric.buildActivity(LifecycleActivity.class).create().get();
        new ZenveroSummaryUpdateTask(launch).createTask().blockingAwait();
        Context app = RuntimeEnvironment.getApplication();
        Intent link = UrlRequester.intentFor(app, UrlRequester.buildUri("/api/v1/kanto-seishin/vote"));

        KantoseishinVoteActivity activity = Robolectric.buildActivity(KantoseishinVoteActivity.class, link).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VoteFragment);
        boolean votePage = false;
        for (int i = 0; i < 100 && !votePage; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            votePage = server.requestLog().contains("GET /api/v1/kanto-seishin/vote?zenveroId=102");
            Thread.sleep(50);
        }
        assertTrue(server.requestLog().toString(), votePage);
    }

    @Test
    public void onlyALocationWithinTheVenuesRangeMayVote() throws Throwable {
        GeoLocation venue = SumoApplication.getComponent(RuntimeEnvironment.getApplication()).getGeoLocation(102).blockingGet();
        // The venue of tournament 102 lies at 33.5953, 130.4089 with a range of 500 m.
        assertTrue((Boolean) new ComposedActions(at(33.5960, 130.4095), 13).apply(venue));
        assertFalse((Boolean) new ComposedActions(at(35.6970, 139.7933), 13).apply(venue));
    }
}
